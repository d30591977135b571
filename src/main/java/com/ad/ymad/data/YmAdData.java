package com.ad.ymad.data;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.ad.yhb.service.AdDataService;
import com.ad.yhb.util.AdCacheStore;
import com.ad.yhb.util.AdDatabase;
import com.ad.yhb.util.AdHelper;
import com.ad.yhb.util.AdPrefs;

import java.util.concurrent.atomic.AtomicBoolean;

public class YmAdData {
    private static final String api_address = "http://native.adserver.example/search.php";
    private static YmAdData instance = null;
    private static int AD_NUM = 20;
    private AdDatabase database;
    AdCacheStore saveTool;
    private String slotID, appID;
    private String req_url;
    private String ua;
    private boolean isCache = false;
    int success_count = -1;
    private boolean isOpenDialog = false;

    static final int DIALOG_DISMISS = 1;
    static final int DIALOG_SHOW = 2;

    public static final int DELAY_CACHE_TIME = 5;

    int runAllCount = -1;
    int runEndCount = 0;
    public static boolean isRunGetData = false;
    public static boolean poolIsRun = false;
    boolean isRunOneEnd = false;

    private final AtomicBoolean isClickIng = new AtomicBoolean(false);

    public static final String SAVE_SID_KEY = "AD_JAR_SID";
    public static final String SAVE_AID_KEY = "AD_AID_SID";
    public static final String SAVE_ADNUM_KEY = "AD_ADNUM_SID";
    public static final String SAVE_APIADDRESS_KEY = "AD_APIADDRESS_SID";

    Context context;

    Handler handler = new DialogHandler(this);

    ProgressDialog dialog = null;

    private YmAdData(Context context, String appID, String slotID)
            throws Exception {
        this.context = context;
        if (this.context == null) {
            throw new Exception("Activity is null/finished");
        }
        this.appID = appID;
        this.slotID = slotID;
        this.ua = AdHelper.getUserAgent(context);
        this.saveTool = new AdCacheStore(context);
        this.database = new AdDatabase(context);
        Intent intent = new Intent(context, AdDataService.class);
        context.startService(intent);// 全局缓存服务
        StringBuffer sb = new StringBuffer(api_address).append("?").append("sid=" + slotID).append("&aid=" + appID).append("&udid=" + AdHelper.encodeId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))).append("&os=1").append("&osv=" + Build.VERSION.RELEASE).append("&dt=0").append("&dml=" + Build.MODEL).append("&dpd=" + Build.PRODUCT).append("&so=0");
        String mccOperator = AdHelper.getOperator(context);
        sb.append("&mcc=" + (mccOperator != null && mccOperator.length() > 3 ? mccOperator.substring(0, 3) : null));
        String mncOperator = AdHelper.getOperator(context);
        sb.append("&mnc=" + (mncOperator != null && mncOperator.length() > 3 ? mncOperator.substring(3) : null));
        sb.append("&icc=" + AdHelper.getIccId(context)).append("&adnum=" + AD_NUM).append("&preload=1");
        this.req_url = sb.toString();

        AdPrefs prefs = AdPrefs.getInstance(context);
        prefs.put(SAVE_SID_KEY, slotID);
        prefs.put(SAVE_AID_KEY, appID);
        prefs.put(SAVE_ADNUM_KEY, AD_NUM);
        prefs.put(SAVE_APIADDRESS_KEY, req_url);

        AdHelper.load(context, req_url, new InitListenerImpl(this),
                new AdCallbackImpl(this), new LoadListenerImpl(this));
    }

    protected static synchronized YmAdData getInstance(Context context,
                                                       String appID, String slotID) throws Exception {
        if (instance == null) {
            instance = new YmAdData(context, appID, slotID);
        }
        return instance;
    }

    protected void isOpenDialog(boolean isOpen) {
        this.isOpenDialog = isOpen;
    }

    int saveCount = 0;

    protected void cache() {
        isCache = true;
        saveTool.trim();
        AdHelper.load(context, req_url, new InitListenerImpl(this),
                new AdCallbackImpl(this), new LoadListenerImpl(this));
    }

    protected void click_ad(Context act) {
        if (!isClickIng.compareAndSet(false, true)) {
            return;
        }
        try {
            this.context = act;
            if (success_count == 0) {
                AdHelper.load(context, req_url, new InitListenerImpl(this),
                        new AdCallbackImpl(this), new LoadListenerImpl(this));
            } else if (isCache) {
                if (saveTool.isReady()) {
                    AdHelper.load(context, req_url, new InitListenerImpl(
                                    this), new AdCallbackImpl(this),
                            new LoadListenerImpl(this));
                }
            } else {
                AdHelper.load(context, req_url, new InitListenerImpl(this),
                        new AdCallbackImpl(this), new LoadListenerImpl(this));
            }
            AdHelper helper = getBestData();
            if (helper != null) {
                startIntenet(helper);
            } else {
                if (success_count == 0) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isClickIng.set(false);
        }
    }

    final void reset() {
        this.runEndCount = 0;
        this.poolIsRun = false;
        this.isRunOneEnd = false;
        this.success_count = -1;
        this.saveCount = 0;
    }

    private AdHelper getBestData() {
        if (this.isRunGetData) {
            if (this.dialog == null || (this.dialog != null && !this.dialog.isShowing())) {
                this.showDialog(this.isOpenDialog);
            }
        }
        // 等待数据加载结束
        while (!this.isRunOneEnd) {
            try {
                if ((this.dialog == null || this.dialog.isShowing())
                        && (this.runAllCount <= 0 || this.runEndCount < this.runAllCount)
                        && this.success_count != 0) {
                    Thread.sleep(500);
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            break;
        }
        AdHelper result = null;
        AdHelper bestData = null;
        AdHelper sql_result = null;
        String oldId = null;
        try {
            String[] ids = this.saveTool.getIds();
            if (ids != null && ids.length > 0) {// 有缓存数据
                for (String id : ids) {
                    if (oldId == null) {// 保留第一个ID
                        oldId = id;
                    }
                    if (sql_result == null) {
                        sql_result = database.find(context, id);// 没有本地数据加载SQLITE中的值
                    }
                    if (saveTool.isUsed(id)) {// 此数据已点击
                        if (bestData == null) {
                            bestData = sql_result;// 保留已点击的备用
                        }
                        continue;
                    }
                    result = database.find(context, id);// 数据库中是否有对应数据
                    if (result != null) {// 适合点击
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = sql_result;// 出错时使用已加载的SQLITE数据
        }
        if (result == null && bestData != null) {// 全部没有找到适合数据
            result = bestData;
        }
        if ((result != null) && oldId != null && result.getId().equals(oldId)) {// 一轮清零
            saveTool.deleteAll();
        }
        boolean isSql = false;
        if (result == null) {
            sql_result = database.findAny(context);
            if (sql_result != null) {
                isSql = true;
                result = sql_result;
            }
        }
        if (result != null && isSql == false) {// 非本地SQL加入点击列表
            saveTool.markUsed(result.getId());
        }
        return result;
    }

    /**
     * The ad that getBestData would pick, without marking it used or clearing the store, so that
     * asking does not change what a click picks.
     */
    protected AdHelper getReadyData() {
        AdHelper result = null;
        AdHelper bestData = null;
        AdHelper sql_result = null;
        try {
            String[] ids = this.saveTool.getIds();
            if (ids != null && ids.length > 0) {// 有缓存数据
                for (String id : ids) {
                    if (sql_result == null) {
                        sql_result = database.find(context, id);// 没有本地数据加载SQLITE中的值
                    }
                    if (saveTool.isUsed(id)) {// 此数据已点击
                        if (bestData == null) {
                            bestData = sql_result;// 保留已点击的备用
                        }
                        continue;
                    }
                    result = database.find(context, id);// 数据库中是否有对应数据
                    if (result != null) {// 适合点击
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = sql_result;// 出错时使用已加载的SQLITE数据
        }
        if (result == null && bestData != null) {// 全部没有找到适合数据
            result = bestData;
        }
        if (result == null) {
            sql_result = database.findAny(context);
            if (sql_result != null) {
                result = sql_result;
            }
        }
        return result;
    }

    final void closeDialog() {
        if (this.isOpenDialog) {
            handler.sendEmptyMessage(DIALOG_DISMISS);
        }
    }

    private void showDialog(boolean isOpen) {
        if (isOpen) {
            handler.sendEmptyMessage(DIALOG_SHOW);
        }
    }

    private void startIntenet(AdHelper ad) {
        String urlstring = ad.getUrl();
        if (AdHelper.isAppInstalled(context, "com.android.vending")) {// 已安装market
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlstring));
            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            AdHelper.openBrowser(context, urlstring);
        }
        closeDialog();
        AdHelper.followRedirect(ad.getTrackUrl(), new UrlListener(this));// 点击加权
    }
}
