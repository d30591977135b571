package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    private static final String IMAGE_CACHE_FOLDER = "images";

    /**
     * The text of a bundled asset, or null when it cannot be read.
     */
    public static String getStringFromAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void writeStringToFileCache(Context context, String fileName, String content) {
        // Opening the stream truncates any existing file. A write failure is only logged, so the
        // file may be left partly written.
        try (OutputStream out = new FileOutputStream(new File(context.getCacheDir(), fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text of a file in the app's cache folder; a missing or unreadable file reads as "".
     */
    public static String readStringFromFileCache(Context context, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        if (!file.isFile()) {
            // A missing cache file reads as "", whereas a missing asset gives null.
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The path of the image cache folder, created when missing.
     */
    public static String getImageCacheFile(Context context) {
        File dir = new File(context.getCacheDir(), IMAGE_CACHE_FOLDER);
        if (!dir.exists()) {
            // The path is returned whether or not mkdirs succeeded.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Bytes are collected first and decoded once. This keeps a multi-byte UTF-8 character
        // intact when it is split across two 4096-byte reads.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
