package com.ixlefen.ikeyboard.theme.dataparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixlefen.ikeyboard.theme.domain.ThemeAPKOnlineDataStructure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the theme data that the splash and the theme screen rest on. */
@RunWith(RobolectricTestRunner.class)
public class JsonParsToolTest {

    /**
     * The info argument is a whole key plus its trailing comma, so "" drops the required info key.
     */
    private static String json(String info, String downSort, String app) {
        return "{" + info + "\"theme\": [{\"themeIcon\": \"i\", \"themePkgName\": \"p\"}], "
                + "\"down_sort\": " + downSort + ", \"app\": " + app + "}";
    }

    private static final String INFO = "\"info\": {}, ";
    private static final String SORT = "[{\"name\": \"a\"}]";

    @Test
    public void aMissingRequiredKeyAnEmptyAppListOrABadPriorityGivesNull() {
        // No info key.
        assertNull(JsonParsTool.parseJson(json("", SORT, "[{}]")));
        // No down_sort key.
        assertNull(JsonParsTool.parseJson("{\"info\": {}, \"theme\": [], \"app\": [{}]}"));
        // An empty app list.
        assertNull(JsonParsTool.parseJson(json(INFO, SORT, "[]")));
        // A priority that is not a number.
        assertNull(JsonParsTool.parseJson(json(INFO, "[{\"name\": \"a\", \"priority\": \"high\"}]", "[{}]")));
    }

    @Test
    public void keyboardsSortByPriorityHighestFirstAndOneWithoutPriorityLast() {
        // The keyboard without a priority sorts after the lowest one.
        ThemeAPKOnlineDataStructure data = JsonParsTool.parseJson(json(INFO,
                "[{\"name\": \"none\"}, {\"name\": \"low\", \"priority\": \"1\"}, {\"name\": \"high\", \"priority\": \"9\"}]", "[{}]"));
        assertEquals("high", data.mPriorityImeList.get(0).getImeName());
        assertEquals("low", data.mPriorityImeList.get(1).getImeName());
        assertEquals("none", data.mPriorityImeList.get(2).getImeName());
        // Info is empty, so the author and the four-space description are the defaults.
        assertEquals("TOM", data.mThemeAuthor);
        assertEquals("    ", data.mThemeDesc);
    }

    @Test
    public void theAppStatusEnablesOnlyOnOneOrWhenAbsent() {
        // Only an absent status or "1" enables it; "0" and "2" both disable it.
        assertTrue(JsonParsTool.parseJson(json(INFO, SORT, "[{}]")).mAppRecommend.getIsEnable());
        assertTrue(JsonParsTool.parseJson(json(INFO, SORT, "[{\"status\": \"1\"}]")).mAppRecommend.getIsEnable());
        assertFalse(JsonParsTool.parseJson(json(INFO, SORT, "[{\"status\": \"0\"}]")).mAppRecommend.getIsEnable());
        assertFalse(JsonParsTool.parseJson(json(INFO, SORT, "[{\"status\": \"2\"}]")).mAppRecommend.getIsEnable());
    }
}
