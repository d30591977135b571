package com.ixlefen.ikeyboard.theme.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the theme screen shows, as parsed by JsonParsTool.
 */
public class ThemeAPKOnlineDataStructure {

    public String mThemeAuthor;
    public String mThemeSize;
    public String mThemeDesc;
    /**
     * The lists start empty rather than null. mAppRecommend stays null until it is assigned.
     */
    public List<RecommendItem> mRecommendList = new ArrayList<>();
    public List<PriorityIMEItem> mPriorityImeList = new ArrayList<>();
    public AppRecommend mAppRecommend;
}
