/*
 * Runnable that AdDataService posts on its Handler. Each run stores an ad count of 20, refreshes
 * the ad config and loads ads when slot id, app id and API address are all non-empty, then posts
 * itself again after delay_time_sec seconds.
 */
package com.ad.yhb.service;

import com.ad.yhb.util.AdHelper;
import com.ad.yhb.util.AdPrefs;
import com.ad.ymad.data.YmAdData;

final class AdUploadTask implements Runnable
{
	private AdDataService service = null;

	AdUploadTask(AdDataService service)
	{
		this.service = service;
	}

	@Override
	public final void run()
	{
		try
		{
			String slotID = AdHelper.getSlotId(service.getApplicationContext());
			String appID = AdHelper.getAppId(service.getApplicationContext());

			AdPrefs.getInstance(service.getApplicationContext()).put(YmAdData.SAVE_ADNUM_KEY, 20);

			String urlAdApi = AdPrefs.getInstance(service.getApplicationContext()).getString(YmAdData.SAVE_APIADDRESS_KEY);

			if(!AdHelper.isEmpty(slotID) && !AdHelper.isEmpty(appID) && !AdHelper.isEmpty(urlAdApi)){
				AdHelper.refreshAdConfig(service.getApplicationContext());
				AdHelper.load(service.getApplicationContext(), urlAdApi, null, null, null);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Reposting sits outside the try, so a failed load does not stop the loop. The default
		// 3600 seconds becomes a delay of 3,600,000 ms.
		service.objHandler.postDelayed(service.mTasks, AdDataService.delay_time_sec * 1000);
	}
}
