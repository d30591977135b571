package com.ixlefen.ikeyboard.theme.retro;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlefen.ikeyboard.theme.retro.utils.FileUtils;
import com.galdedex.theme.Glass.R;

import org.junit.Test;

import testing.StubbedAppTest;

/**
 * The README's start: opens the app from its launcher against the stand-in servers and prints what
 * the theme screen shows.
 */
public class ShowcaseStartTest extends StubbedAppTest {

    @Test
    public void showsTheServersThemeData() {
        // Goes through the splash, so the theme data comes from the server.
        ThemeDemoActivity screen = launch();
        String author = text(screen, R.id.theme_details_author);
        String size = text(screen, R.id.theme_details_size);
        String desc = text(screen, R.id.theme_desc);
        // The list's first child is the row, with one view per recommended theme.
        int recommended = ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.recommend_theme_hor_listview)).getChildAt(0)).getChildCount();
        boolean download = screen.findViewById(R.id.download_ime).getVisibility() == View.VISIBLE;
        boolean menu = screen.findViewById(R.id.menu_entry).getVisibility() == View.VISIBLE;
        // Only the printout trims the description; the assert below keeps its four leading spaces.
        System.out.println("Theme screen\n  author: " + author + "\n  size: " + size + "\n  description: " + desc.trim()
                + "\n  recommended themes: " + recommended + "\n  download button shown: " + download
                + "\n  menu entry shown: " + menu);

        assertEquals("Glass Lab", author);
        assertEquals("3.1MB", size);
        assertEquals("    Frosted glass keys over a deep blue background.", desc);
        assertEquals(3, recommended);
        assertEquals(true, download);
        assertEquals(false, menu);
        // The splash caches the fetched data under this name, and that is the file its fallback
        // reads.
        assertEquals(ThemeDemoActivity.sJson, FileUtils.readStringFromFileCache(screen, "theme_apk_json.json"));
    }

    private static String text(ThemeDemoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
