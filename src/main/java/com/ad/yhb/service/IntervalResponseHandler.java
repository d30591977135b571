package com.ad.yhb.service;

import com.ad.yhb.util.AdHelper;
import com.ad.yhb.util.AdResponseListener;

import org.json.JSONObject;

/**
 * Receives the interval response, saves a positive value, and then starts the upload loop.
 */
final class IntervalResponseHandler implements AdResponseListener
{
	private AdDataService service = null;

	IntervalResponseHandler(AdDataService para)
	{
		this.service = para;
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
				// Zero, negative or unparsable values leave delay_time_sec unchanged.
				if (longTime > 0)
				{
					new StringBuilder().append("get server  delay time is :")
									   .append(time);
					AdDataService.delay_time_sec = longTime;
					// 存到本地
					service.save.remove("SAVE_TIMEDELAY_KEY_REQ");
					service.save.put("SAVE_TIMEDELAY_VALUE_REQ", Long.valueOf(AdDataService.delay_time_sec));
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
