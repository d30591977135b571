package com.ad.ymad.data;

import android.content.Context;

public class YmAdApi {

    YmAdData data = null;

    private static YmAdApi api = null;

    /**
     * 获取对象
     *
     * @param aid 开发者ID
     * @return YmAdApi 单例对象
     * @throws Exception 对象初始化失败
     */
    public synchronized static YmAdApi getInstance(Context context, String aid, String slotID) throws Exception {
        if (api == null) {
            api = new YmAdApi(context, aid, slotID);
        }
        return api;
    }

    private YmAdApi(Context context, String aid, String slotID) throws Exception {
        data = YmAdData.getInstance(context, aid, slotID);
    }

    /**
     * 执行预缓存
     */
    public void cache() {
        data.cache();
    }

    /**
     * 实现跳转
     */
    public void click_ad(Context context) {
        Thread thread = new Thread(new ClickTask(this, context));
        thread.start();
    }

    /**
     * 是否有值
     */
    public boolean hasData() {
        return data.getReadyData() != null;
    }
}
