package com.ixlefen.ikeyboard.theme.domain;

/**
 * The recommended app shown in a dialog on the theme screen. Off unless the data enables it.
 */
public class AppRecommend {

    /**
     * Stays false until setIsEnable(true) is called, so missing data keeps it off. The icon and
     * target urls may be null.
     */
    private boolean mIsEnable = false;
    private String mIconUrl;
    private String mTargetUrl;

    public boolean getIsEnable() {
        return mIsEnable;
    }

    public void setIsEnable(boolean isEnable) {
        mIsEnable = isEnable;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }
}
