package com.ixlefen.ikeyboard.theme.domain;

/**
 * A recommended theme: its icon and the package its tap opens on Google Play.
 */
public class RecommendItem {

    private String mIconUrl;
    /**
     * Holds a package name, not a url. It is null until set.
     */
    private String mPackName;

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public String getPackName() {
        return mPackName;
    }

    public void setPackName(String packName) {
        mPackName = packName;
    }
}
