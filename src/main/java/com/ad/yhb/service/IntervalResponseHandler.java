/*
 * Callback for the interval request that AdDataService sends from onCreate. It reads an "interval"
 * in seconds from the JSON reply, stores a positive value in the shared static and in prefs, then
 * starts the upload loop.
 */
package com.ad.yhb.service;

import com.ad.yhb.util.AdHelper;
import com.ad.yhb.util.AdResponseListener;

import org.json.JSONObject;

final class IntervalResponseHandler implements AdResponseListener
{
	private AdDataService service = null;

	IntervalResponseHandler(AdDataService service)
	{
		this.service = service;
	}

	@Override
	public final void onResponse(String data)
	{
		if (!AdHelper.isEmpty(data))
		{
			try
			{
				JSONObject json = new JSONObject(data);
				String time = json.getString("interval");
				long longTime = Long.parseLong(time);
				// A zero or negative interval is ignored, and the previous delay_time_sec stays in
				// use.
				if (longTime > 0)
				{
					AdDataService.delay_time_sec = longTime;
					// 存到本地
					service.prefs.remove(AdDataService.SAVE_KEY_TIME);
					// Once SAVE_KEY_TIME is removed, if getInt falls back to its default of 2, the
					// next onCreate reuses this stored value instead of asking the server again.
					service.prefs.put(AdDataService.SAVE_KEY_TIME_VALUE, AdDataService.delay_time_sec);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// Posted even when parsing fails. The delay is in seconds, as in AdUploadTask.
		service.objHandler.postDelayed(service.mTasks, AdDataService.delay_time_sec * 1000);
	}
}
