/*
 * ListView adapter that shows each recommended item as an icon loaded by Universal Image Loader.
 * Tapping an icon opens that item's package through GooglePlay.gotoGooglePlay. The row layout and
 * the image view id are looked up by name at run time through ResUtils.
 */
package com.ixlefen.ikeyboard.theme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixlefen.ikeyboard.theme.domain.RecommendItem;
import com.ixlefen.ikeyboard.theme.retro.utils.BitmapUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.GooglePlay;
import com.ixlefen.ikeyboard.theme.retro.utils.ResUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecommendListAdapter extends BaseAdapter{
	
	private Context mContext;
	private List<RecommendItem> mRecommendItemList;
	private ImageLoader mImageLoader;
	
	public RecommendListAdapter(Context context,List<RecommendItem> list)
	{
		this.mContext = context;
		this.mRecommendItemList = list;
		this.mImageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, so it is configured only when the first adapter
		// finds it uninitialised.
		if(!mImageLoader.isInited()){
			BitmapUtils.InitImageLoader(mContext);
		}
	}

	@Override
	public int getCount() {
		// A null list shows as empty. getItem and getView index the list directly, so they are
		// only reached when this count is above zero.
		return (mRecommendItemList!=null)?mRecommendItemList.size():0;
		}

	@Override
	public Object getItem(int position) {
		return mRecommendItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		
		// A recycled row keeps its inflated layout, and only the image and the click target are
		// bound again.
		if(convertView==null){
			int itemLaoutId = ResUtils.getResId(mContext, "layout", "recommend_item_layout");
			convertView = LayoutInflater.from(mContext).inflate(itemLaoutId, null);
		}
		final RecommendItem recommendItem = mRecommendItemList.get(postion);
		
		int recommend_imgId = ResUtils.getResId(mContext, "id", "recommend_img");
		ImageView img = (ImageView) convertView.findViewById(recommend_imgId);
		mImageLoader.displayImage(recommendItem.getIconUrl(), img);
		// A new listener is set on every bind, so a recycled row never opens the package of the
		// item it showed before.
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				GooglePlay.gotoGooglePlay(mContext, recommendItem.getPackName());
			}
		});
		
		return convertView;
	}
}
