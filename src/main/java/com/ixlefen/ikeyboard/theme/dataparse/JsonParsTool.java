/*
 * Turns the theme server's JSON reply into a ThemeAPKOnlineDataStructure. It reads theme info from
 * "info", recommended themes from "theme", input method priorities from "down_sort" and an app
 * promotion from the first element of "app". A missing required key or a non-numeric priority
 * aborts the whole parse and yields null. Missing optional fields fall back to defaults.
 */
package com.ixlefen.ikeyboard.theme.dataparse;

import com.ixlefen.ikeyboard.theme.domain.AppRecommend;
import com.ixlefen.ikeyboard.theme.domain.PriorityIMEItem;
import com.ixlefen.ikeyboard.theme.domain.RecommendItem;
import com.ixlefen.ikeyboard.theme.domain.ThemeAPKOnlineDataStructure;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParsTool {
	
	private static String KEY_THEMEINFO = "info";
	private static String KEY_THEME_AUTHOR = "themeAuthName";
	private static String KEY_THEME_SIZE = "theme_size";
	private static String KEY_THEME_DESC = "theme_desc";
	
	private static String KEY_RECOMMEND_THEME = "theme";
	
	private static String KEY_SORT_IME_LIST = "down_sort";
	
	private static String KEY_APP_RECOMMEND = "app";
	
	private static String KEY_RECOMMEND_ICON_URL = "themeIcon";
	private static String KEY_RECOMMEND_PCKNAME = "themePkgName";
	private static String KEY_IME_PRIORITY = "priority";
	private static String KEY_IME_NAME = "name";
	private static String KEY_APP_RECOMMEND_ENABLE = "status";
	private static String KEY_APP_ICON_URL = "icon";
	private static String KEY_APP_TARGET_URL ="url";
	
	/**
	 * Returns null rather than a partial result on failure, so every caller must check for null.
	 */
	public static ThemeAPKOnlineDataStructure parseJson(String json){
		ThemeAPKOnlineDataStructure data = new ThemeAPKOnlineDataStructure();
		try {
			JSONObject jsonObj = new JSONObject(json);
			// getJSONObject and getJSONArray throw when their key is absent, while the optString
			// calls supply defaults.
			JSONObject themeInfo = jsonObj.getJSONObject(KEY_THEMEINFO);
			data.mThemeAuthor = themeInfo.optString(KEY_THEME_AUTHOR,"TOM");
			
			data.mThemeSize = themeInfo.optString(KEY_THEME_SIZE,"1.0MB");
			// The description gets four leading spaces, so "Blue" becomes "    Blue". A missing
			// description leaves just the four spaces.
			data.mThemeDesc = "    "+themeInfo.optString(KEY_THEME_DESC);
			
			JSONArray  recommendList = jsonObj.getJSONArray(KEY_RECOMMEND_THEME);
			for(int i=0;i<recommendList.length();i++){
				RecommendItem item = new RecommendItem();
				JSONObject jsonItem = recommendList.getJSONObject(i);
				
				String iconUrl = jsonItem.optString(KEY_RECOMMEND_ICON_URL, "");
				String pckName = jsonItem.optString(KEY_RECOMMEND_PCKNAME, "");
				
				item.setIconUrl(iconUrl);
				item.setPackName(pckName);
				
				data.mRecommendList.add(item);
			}
			
			JSONArray sortImeJsonArray = jsonObj.getJSONArray(KEY_SORT_IME_LIST);
			
			for(int j=0;j<sortImeJsonArray.length();j++){
				PriorityIMEItem imeItem = new PriorityIMEItem();
				JSONObject jsonItem = sortImeJsonArray.getJSONObject(j);
				
				// A missing priority defaults to "0". A value such as "high" makes
				// Integer.parseInt throw a NumberFormatException, which is caught below.
				String priority = jsonItem.optString(KEY_IME_PRIORITY, "0");
				String imeName = jsonItem.optString(KEY_IME_NAME);

				imeItem.setPriority(Integer.parseInt(priority));
				imeItem.setImeName(imeName);
				data.mPriorityImeList.add(imeItem);
			}
	
			// The order comes from PriorityIMEItem's natural ordering, its compareTo.
			Collections.sort(data.mPriorityImeList);
			
			JSONArray appRecommendJsonArray = jsonObj.getJSONArray(KEY_APP_RECOMMEND);
			// Only the first app entry is used. An empty array throws a JSONException, and the
			// parse then returns null.
			JSONObject appRecommendJsonObj = appRecommendJsonArray.getJSONObject(0);		
			AppRecommend appRecommend = new AppRecommend();
			
			String status = appRecommendJsonObj.optString(KEY_APP_RECOMMEND_ENABLE,"1");
			String iconUrl = appRecommendJsonObj.optString(KEY_APP_ICON_URL);
			String targetUrl = appRecommendJsonObj.optString(KEY_APP_TARGET_URL);
			
	
			// Status "0" disables the promotion, and "1" enables it; "1" is also the default when
			// the key is absent. Any other value leaves AppRecommend's own default in place.
			if(status.equals("0")){
				appRecommend.setIsEnable(false);
			}else if(status.equals("1")){
				appRecommend.setIsEnable(true);
			}
			appRecommend.setIconUrl(iconUrl);
			appRecommend.setTargetUrl(targetUrl);
			data.mAppRecommend = appRecommend;
			return data;
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
