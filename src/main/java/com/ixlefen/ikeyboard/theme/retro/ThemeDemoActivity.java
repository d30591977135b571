/*
 * Shows the detail screen for one theme, built from the static sJson that must be set before the
 * activity starts because onCreate parses it at once into mData. onCreate fills the text fields
 * and the recommended-theme list, builds the popup menu, prepares the shared ImageLoader and ads,
 * and may queue an app-recommend dialog. Each onResume scans mData.mPriorityImeList for the first
 * installed package, stores it in mFirstHitInstalledIme and shows either the menu entry or the
 * download button. The menu actions and "get more" all act on that stored package: they open its
 * activity or send it a broadcast.
 */
package com.ixlefen.ikeyboard.theme.retro;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlefen.ikeyboard.theme.adapter.RecommendListAdapter;
import com.ixlefen.ikeyboard.theme.dataparse.JsonParsTool;
import com.ixlefen.ikeyboard.theme.domain.PriorityIMEItem;
import com.ixlefen.ikeyboard.theme.domain.ThemeAPKOnlineDataStructure;
import com.ixlefen.ikeyboard.theme.retro.utils.BitmapUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.GooglePlay;
import com.ixlefen.ikeyboard.theme.retro.utils.IMEUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.PackageUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.ResUtils;
import com.ixlefen.ikeyboard.theme.setings.AppConstant;
import com.ixlefen.ikeyboard.theme.setings.Settings;
import com.ixlefen.ikeyboard.theme.view.BeadsLayout;
import com.ixlefen.ikeyboard.theme.view.hlistview.HListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.solo.adsdk.AdsManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 主题详情页<br>
 */
public class ThemeDemoActivity extends Activity {
	/**
	 * 广告的AppID
	 */
	public static final String APP_ID = "570";
	/**
	 * Passed together with APP_ID to AdsManager.init, but only when the stored ad option is 1.
	 */
	public static final String[] SLOT_ID = { "791" };
	/**
	 * Extra key that startKeyboard sets to true in the intent it sends to the keyboard's activity.
	 */
	private static final String FROMTHIRD = "from_third";
	/**
	 * 用于传输当前显示的数据
	 */
	public static String sJson = null;

	/**
	 * 预览图片的保存名称
	 */
	private String mIMGFileName;
	/**
	 * 预览图片的绝对路径
	 */
	private String mImageFileAbsPath;

	/**
	 * Assigned in initImageLoader, which onCreate calls before startAppRecommendDialog; that
	 * dialog reads this field, so moving the dialog call above initImageLoader would find it
	 * unset.
	 */
	private ImageLoader mImageLoader;

	/**
	 * Preview image; what it draws is the bitmap that shareImage saves and sends.
	 */
	private ImageView mImageView;

	/**
	 * Shown by onResume only when a keyboard from the priority list is installed; mDownLoadView
	 * always gets the opposite visibility.
	 */
	private ImageView mMenuEntryView;

	private ImageView mDownLoadView;

	/**
	 * Horizontal list whose adapter is built over mData.mRecommendList.
	 */
	private HListView mRecommendHListView;

	private TextView mTextViewGetMore;

	/**
	 * 是否已经下载了输入法
	 */
	private boolean mIsKeyBoardHitted;

	private TextView mThemeAuthorTv;

	private TextView mThemeSizeTv;

	private TextView mThemeDescTv;

	/**
	 * Popup content created in initMenuPopupWindow, which initMenuUI runs before the entry view's
	 * click listener can use it.
	 */
	private BeadsLayout mBeadsLayout;

	/**
	 * Anchor view whose window the popup is shown in, at the bottom.
	 */
	private View mTopLayout;

	private PopupWindow mPopupWindow;

	/**
	 * 主题的所有有关信息都封装在这个对象中
	 */
	private ThemeAPKOnlineDataStructure mData;

	/**
	 * 记录第一个检测的输入法，即使有多个输入法都被命中了,也只记录下下载列表中json文件排在第一位的那个<br>
	 * 这样命中之后打开键盘时就知道打开的是哪一个键盘了
	 */
	private String mFirstHitInstalledIme;

	/**
	 * Kept in a field so the load callback and the cancel button can reach the same dialog
	 * instance.
	 */
	private AlertDialog mAppRecommendDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view ids in this class are all looked up by resource name through
		// ResUtils.getResId.
		setContentView(ResUtils.getResId(this, "layout", "activity_theme_domo"));

		// 通过json字符串解析生成基础数据结构
		mData = JsonParsTool.parseJson(sJson);

		// 把主题详情信息显示出来
		initThemeDetailUI();

		// 创建推荐主题的HListView
		initRecommendListView();

		// 程序右上角的菜单
		initMenuUI();

		// ImageLoader 全局只初始化一次即可
		initImageLoader();

		// Ads
		initAdsManager();

		// This button is visible only when no listed keyboard is installed, so its click always
		// points at the first entry of the priority list.
		int dlImeID = ResUtils.getResId(this, "id", "download_ime");
		mDownLoadView = (ImageView) findViewById(dlImeID);
		mDownLoadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				/**
				 * 获取列表中的第一个
				 */
				String toDownLoadImeName = mData.mPriorityImeList.get(0).getImeName();
				GooglePlay.gotoGooglePlay(ThemeDemoActivity.this, toDownLoadImeName);
			}
		});

		// 弹出应用推荐窗口
		if (mData.mAppRecommend.getIsEnable()) {
			startAppRecommendDialog();
		}

		// File name that saveBitmapToStorage writes the preview under; set after onCreate's setup,
		// but before any menu click can read it.
		mIMGFileName = "theme_share.jpg";

		// 相关设置
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setHomeButtonEnabled(false);
	}

	/**
	 * 创建推荐主题的HListView
	 */
	private void initRecommendListView() {

		// 推荐listview部分
		int recHListID = ResUtils.getResId(this, "id", "recommend_theme_hor_listview");
		mRecommendHListView = (HListView) findViewById(recHListID);

		// The list shows exactly what the parsed JSON gives in mRecommendList.
		RecommendListAdapter adapter = new RecommendListAdapter(this, mData.mRecommendList);
		mRecommendHListView.setAdapter(adapter);

		int get_more_tvId = ResUtils.getResId(this, "id", "get_more");
		mTextViewGetMore = (TextView) findViewById(get_more_tvId);
		mTextViewGetMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the keyboard found by the last onResume scan, or shows a toast if it is no
				// longer installed.
				startKeyboard();
			}
		});

	}

	/**
	 * 添加一个推荐应用窗口
	 */
	private void startAppRecommendDialog() {
		int custom_layoutId = ResUtils.getResId(this, "layout", "app_recommend_layout");
		// Inflated with no parent; the dialog becomes its host through setView.
		View recomendView = LayoutInflater.from(this).inflate(custom_layoutId, null);
		int app_imgId = ResUtils.getResId(this, "id", "app_img");
		int app_cancel_imgId = ResUtils.getResId(this, "id", "app_cancel");
		ImageView imgView = (ImageView) recomendView.findViewById(app_imgId);
		ImageView cancelImg = (ImageView) recomendView.findViewById(app_cancel_imgId);

		// 对话框需在加载图片前创建，图片已缓存时回调会被同步调用
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(recomendView);
		mAppRecommendDialog = builder.create();

		// Loaded into the dialog's own view, which the dialog keeps and the loader sets: the loader
		// holds its target only weakly, so a throwaway view could be collected before the icon
		// arrives. The dialog is shown only from onLoadingComplete, so if the icon never loads the
		// dialog never appears.
		mImageLoader.displayImage(mData.mAppRecommend.getIconUrl(), imgView, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// Not on a screen that was left or rotated away while the icon loaded.
				if (!isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())) {
					mAppRecommendDialog.show();
				}
			}
		});

		// Clicking the icon opens the recommendation's target URL through
		// GooglePlay.openUrlOrGotoGooglePlay.
		imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				GooglePlay.openUrlOrGotoGooglePlay(ThemeDemoActivity.this, mData.mAppRecommend.getTargetUrl());
			}
		});
		cancelImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Only hides the dialog; the instance stays in mAppRecommendDialog.
				mAppRecommendDialog.dismiss();
			}
		});
	}

	/**
	 * 初始化主题详情UI之底部三个文本的显示
	 */
	private void initThemeDetailUI() {

		int theme_details_author_id = ResUtils.getResId(this, "id", "theme_details_author");
		int theme_details_size_id = ResUtils.getResId(this, "id", "theme_details_size");
		int theme_desc_id = ResUtils.getResId(this, "id", "theme_desc");

		mThemeAuthorTv = (TextView) findViewById(theme_details_author_id);
		mThemeSizeTv = (TextView) findViewById(theme_details_size_id);
		mThemeDescTv = (TextView) findViewById(theme_desc_id);

		// The three values are shown as parsed from the JSON, with no formatting.
		mThemeAuthorTv.setText(mData.mThemeAuthor);
		mThemeSizeTv.setText(mData.mThemeSize);
		mThemeDescTv.setText(mData.mThemeDesc);
		int imgViewID = ResUtils.getResId(this, "id", "preview_img");
		// 图片的显示
		mImageView = (ImageView) findViewById(imgViewID);
	}

	private void initImageLoader() {
		// getInstance returns the process-wide loader; the isInited check lets later visits to
		// this screen reuse its existing configuration.
		mImageLoader = ImageLoader.getInstance();
		if (!mImageLoader.isInited()) {
			// Create global configuration and initialize ImageLoader with this
			// configuration
			BitmapUtils.InitImageLoader(this);
		}
	}

	private void initMenuUI() {
		initMenuPopupWindow();
		int menuID = ResUtils.getResId(this, "id", "menu_entry");
		int top_layoutID = ResUtils.getResId(this, "id", "top_layout");
		mTopLayout = findViewById(top_layoutID);
		mMenuEntryView = (ImageView) findViewById(menuID);
		// Menu的入口控件
		mMenuEntryView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// A tap toggles the popup; setOutsideTouchable also lets a touch outside close it.
				if (mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				} else {
					// The expand animation is restarted on every show, after the popup is on
					// screen.
					mPopupWindow.showAtLocation(mTopLayout, Gravity.BOTTOM, 0, 0);
					mBeadsLayout.startExpandAnimator();
				}
			}
		});
	}

	private void initAdsManager() {
		// Options 0 and 1 clear the cached ad through nullYmAD, 1 then starts AdsManager, and 2
		// caches one; any other value does nothing.
		int ad_option = Settings.readAdOption(PreferenceManager.getDefaultSharedPreferences(this));
		if (ad_option == 0) {
			AppConstant.nullYmAD();
		} else if (ad_option == 2) {
			AppConstant.cacheYmAd(this);
		} else if (ad_option == 1) {
			AppConstant.nullYmAD();
			AdsManager.getInstance().init(ThemeDemoActivity.this, SLOT_ID, ThemeDemoActivity.APP_ID);
		}
	}

	/**
	 * 主题详情栏主题star的PopupWindow实例化
	 */
	private void initMenuPopupWindow() {
		int bea_layoutId = ResUtils.getResId(this, "layout", "chain_animator_layout");
		mBeadsLayout = (BeadsLayout) LayoutInflater.from(this).inflate(bea_layoutId, null);
		int item1ID = ResUtils.getResId(this, "id", "item1");
		// Each of the three popup items is bound by id name: item1 shares, item2 follows, item3
		// applies the theme.
		mBeadsLayout.registItemOnclickListener(item1ID, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareImage();
			}
		});
		int item2ID = ResUtils.getResId(this, "id", "item2");
		mBeadsLayout.registItemOnclickListener(item2ID, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				followUs();
			}
		});
		int item3ID = ResUtils.getResId(this, "id", "item3");
		mBeadsLayout.registItemOnclickListener(item3ID, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isEnabled and isCurrent matter only when the installed keyboard is newer than its
				// bound version in sVersionCodeMap.
				boolean isEnabled = IMEUtils.isImeEnabled(ThemeDemoActivity.this, mFirstHitInstalledIme);
				boolean isCurrent = IMEUtils.isImeCurrentInvoked(ThemeDemoActivity.this, mFirstHitInstalledIme);
				int currVersionCode = IMEUtils.getImeVersionCode(ThemeDemoActivity.this, mFirstHitInstalledIme);
				// Example: bound 40 and installed 30 gives currVersionCode <= boundVersionCode, so
				// the keyboard is opened; installed 50 that is enabled and current gets the
				// broadcast instead; installed 50 that is not current is opened.
				int boundVersionCode = IMEUtils.sVersionCodeMap.get(mFirstHitInstalledIme);
				if (currVersionCode <= boundVersionCode) {
					startKeyboard();
				} else if (isEnabled && isCurrent) {
					sendEnableThemeBroadCast();
				} else {
					startKeyboard();
				}
			}
		});

		// The popup spans the full width and is as tall as the beads layout needs.
		mPopupWindow = new PopupWindow(mBeadsLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mBeadsLayout.setPopupWindow(mPopupWindow);
		mPopupWindow.setOutsideTouchable(true);
	}

	private void sendEnableThemeBroadCast() {
		Intent intent = new Intent();
		String packname = getPackageName();
		intent.putExtra("themepackname", packname);
		int app_nameId = ResUtils.getResId(this, "string", "app_name");
		String app_name = getString(app_nameId);
		intent.putExtra("themename", app_name);
		// The action is the keyboard's package name, so the broadcast is meant for that keyboard;
		// the extras carry this app's package and its app_name string.
		intent.setAction(mFirstHitInstalledIme);
		sendBroadcast(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// Re-checked on every resume so installing or removing a keyboard while away updates the
		// buttons.
		mIsKeyBoardHitted = checkDownloadKeyboardHitted();

		// 输入法是否安装,安装则显示菜单入口，否则显示下载输入法按钮
		if (mIsKeyBoardHitted) {
			mMenuEntryView.setVisibility(View.VISIBLE);
			mDownLoadView.setVisibility(View.GONE);
		} else {
			mMenuEntryView.setVisibility(View.GONE);
			mDownLoadView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 返回是否有下载的输入法
	 * 
	 * @return 是否有列表中的输入法被命中
	 */
	private boolean checkDownloadKeyboardHitted() {
		/**
		 * 优先级列表中只要有一个输入法安装上，就不显示下载输入法按钮，那么点击下载按钮就是跳入到优先级列表中第一个
		 */

		for (int i = 0; i < mData.mPriorityImeList.size(); i++) {
			PriorityIMEItem priorityIMEItem = mData.mPriorityImeList.get(i);
			String packageName = priorityIMEItem.getImeName();
			boolean checkPackageInstalled = PackageUtils.checkPackageInstalled(this, packageName);
			if (checkPackageInstalled) {
				mFirstHitInstalledIme = packageName;
				return true;
			}
		}
		// Cleared so a keyboard found on an earlier resume is not kept after it was removed.
		mFirstHitInstalledIme = null;
		return false;
	}

	private void startKeyboard() {

		// Checked again because the package may have been removed since the last onResume.
		if (!PackageUtils.checkPackageInstalled(this, mFirstHitInstalledIme)) {
			Toast.makeText(this, "AKA inputmethod is not installed!", Toast.LENGTH_SHORT).show();
			return;
		}

		MobclickAgent.onEvent(this, "Enable Theme");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		// Explicit component: the installed keyboard's package plus a fixed NavigationActivity
		// class name; CLEAR_TOP brings an existing instance to the front instead of stacking a new
		// one.
		intent.setClassName(mFirstHitInstalledIme, "com.qisi.ikeyboarduirestruct" + ".NavigationActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(FROMTHIRD, true);
		startActivity(intent);
	}

	public void shareImage() {
		saveBitmapToStorage();
		// TextUtils.isEmpty treats both null and "" as a failed save; this branch also closes the
		// screen.
		if (TextUtils.isEmpty(mImageFileAbsPath)) {
			Toast.makeText(this, "Share failed!", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Intent intent = new Intent(Intent.ACTION_SEND);
			File f = new File(mImageFileAbsPath);
			// The path can be non-empty while the file is missing or not a regular file, so both
			// are checked before sending.
			if (f != null && f.exists() && f.isFile()) {
				intent.setType("image/jpg");
				// A file: Uri built directly from the saved path is what goes out as EXTRA_STREAM.
				Uri u = Uri.fromFile(f);
				intent.putExtra(Intent.EXTRA_STREAM, u);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				Toast.makeText(this, "Share failed!", Toast.LENGTH_SHORT).show();
			}
		}

	}

	private void saveBitmapToStorage() {
		// Renders the preview view into a bitmap and writes it under mIMGFileName; the returned
		// path is what shareImage checks.
		Bitmap bit = BitmapUtils.convertViewToBitmap(mImageView);
		mImageFileAbsPath = BitmapUtils.saveBitmap(this, bit, mIMGFileName);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the options menu is empty.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 转到Facebook进行点赞
	 */
	private void followUs() {
		// Tries the app's profile URI first; if startActivity throws, such as when no app handles
		// the scheme, it falls back to the web page, and if that also fails only a toast is shown.
		try {
			Intent followUs = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000001"));
			followUs.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(followUs);
		} catch (Exception e) {
			try {
				Intent followUs = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/ThemeFans/100000000000001"));
				followUs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(followUs);

			} catch (Exception ex) {
				Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
