package com.ad.yhb.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import com.ad.yhb.util.AdHelper;
import com.ad.yhb.util.AdPrefs;

/**
 * Background service that schedules the periodic ad upload on objHandler, using delay_time_sec as
 * the interval.
 */
public class AdDataService extends Service
{
	private static final String getDelayTimeUrl = "http://a.dataprovider.example/intervalJSON.php"; // 获取配置间隔接口地址
	static final String SAVE_KEY_TIME = "SAVE_TIMEDELAY_KEY_REQ";
	static final String SAVE_KEY_TIME_VALUE = "SAVE_TIMEDELAY_VALUE_REQ";
	private static final int delay_time_hour = 23;

	Handler objHandler = new Handler();

	/**
	 * The upload interval in seconds. Static, so the interval set by IntervalResponseHandler is the
	 * one AdUploadTask reads when it reschedules itself. The default is one hour: 60 * 60 = 3600.
	 */
	static long delay_time_sec = (60 * 60);

	AdPrefs prefs = null;

	Runnable mTasks = new AdUploadTask(this); // 定时上传任务

	/**
	 * Builds the interval query URL from the app id, slot id, ANDROID_ID, icc and package name.
	 * Values are appended without URL encoding.
	 */
	private String getUrl()
	{
		StringBuffer sb = new StringBuffer(getDelayTimeUrl);
		sb.append("?").
				append("appid=" + AdHelper.getAppId(this.getApplicationContext())).
				append("&slotid=" + AdHelper.getSlotId(this.getApplicationContext())).
				append("&uid=" + Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID)).
				append("&icc=" + AdHelper.getIccId(this.getApplicationContext())).
				append("&pkg=" + AdHelper.getPackageName(this.getApplicationContext()));
		return sb.toString();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		prefs = AdPrefs.getInstance(this.getApplicationContext());
		// A missing key reads as 2, which falls inside the accepted range, so the stored interval
		// is used.
		int times = prefs.getInt(SAVE_KEY_TIME, 2);

		// Only counts strictly between 0 and delay_time_hour (23) reuse the stored interval and start
		// the upload loop here. Zero, negatives and 23 or more trigger a fresh server request, whose
		// handler starts the loop.
		if (times > 0 && times < delay_time_hour)
		{
			delay_time_sec = prefs.getLong(SAVE_KEY_TIME_VALUE, 60 * 60);
			objHandler.postDelayed(mTasks, delay_time_sec * 1000);
		}
		else
		{
			// 获取更新接口数据间隔时间
			AdHelper.followRedirect(getUrl(), new IntervalResponseHandler(this));
		}

		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		// Removes pending upload runs so the self-rescheduling task stops with the service.
		objHandler.removeCallbacks(mTasks);
		super.onDestroy();
	}


}
