/*
 * Image helpers: one configures the Universal Image Loader singleton, one renders a view into a
 * bitmap, and one saves a bitmap as a JPEG in a temp folder. saveBitmap takes its folder from
 * getTempSaveDir, which uses external storage when isSDCardMounted reports it mounted, otherwise
 * the filesystem root, and creates the folder on demand. InitImageLoader replaces any earlier
 * loader configuration each time it is called.
 */
package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    public static String TEMP_FOLDER = "theme/temp";
    /**
     * Shared options that decode with in-sample integer scaling; InitImageLoader builds its own
     * defaults and does not use them.
     */
    public static DisplayImageOptions sImageOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

    /**
     * Placeholder ids are looked up by name through ResUtils, so the loading and failure images
     * come from this package's drawables. A pool of one thread with FIFO order loads images one at
     * a time in request order. The downloader has a 5000 ms connect timeout and a 10000 ms read
     * timeout. RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, and the disk cache has no
     * size limit.
     */
    public static final void InitImageLoader(Context context) {
        int loadingImage_id = ResUtils.getResId(context, "drawable", "loading");
        int loadFailedDefautl_id = ResUtils.getResId(context, "drawable", "online_load_failed");
        // 显示图片的配置
        DisplayImageOptions options = new DisplayImageOptions.Builder() //
                .showImageOnLoading(loadingImage_id) // 加载时候的默认预览图
                .showImageOnFail(loadFailedDefautl_id) // 加载失败的图片
                .showImageForEmptyUri(loadFailedDefautl_id).resetViewBeforeLoading(false)
                .delayBeforeLoading(0).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)//
                .threadPoolSize(1)//
                .imageDownloader(new BaseImageDownloader(context, 5000, 10000))// 超时时间
                .tasksProcessingOrder(QueueProcessingType.FIFO)//
                .defaultDisplayImageOptions(options)//
                .diskCache(new UnlimitedDiskCache(new File(FileUtils.getImageCacheFile(context)))) // 缓存路径
                .imageDecoder(new BaseImageDecoder(true)) // 将byte转换成bitmap
                .build();// 开始构建
        // ImageLoader.init keeps an existing configuration and ignores a new one, so the singleton
        // is destroyed first for this config to take effect.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
            LogForTest.logW("Imageloader", "ImageLoader已经构建，销毁");
        }
        ImageLoader.getInstance().init(config);
        LogForTest.logW("Imageloader", "ImageLoader已经构建，销毁");
    }

    /**
     * The returned bitmap is the view's own drawing cache, so it belongs to the view rather than
     * to the caller.
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Measures with UNSPECIFIED in both directions, so the view reports its own natural size
        // before its drawing cache is read. A view not laid out yet is laid out at that size, since
        // a view of no size has no drawing cache.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Returns the full path of the written file, or null when context or bitmap is null, the name
     * is empty, or opening the stream throws. For example "share.jpg" with storage mounted gives
     * the external storage path followed by "/theme/temp/share.jpg". Output is JPEG at quality 80.
     */
    public static String saveBitmap(Context context, Bitmap bmap, String sharedFileName) {
        if (context == null || bmap == null || TextUtils.isEmpty(sharedFileName))
            return null;
        String sharedFilePath = null;
        OutputStream os = null;

        try {
            // The file is written through a file Uri and the ContentResolver; a failed
            // createNewFile is only printed, and openOutputStream then decides whether writing can
            // go on.
            Uri uri = Uri.fromFile(new File(getTempSaveDir() + sharedFileName));
            File file = new File(uri.getPath());
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            os = context.getContentResolver().openOutputStream(uri);
            if (os != null) {
                bmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            // Reached only when opening the stream did not throw; getTempSaveDir is called again
            // and recreates the folder if it is missing.
            sharedFilePath = getTempSaveDir() + sharedFileName;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            // Closing in finally releases the stream whether compression succeeded or not.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sharedFilePath;
    }

    /**
     * Without mounted storage the separator alone is the prefix, so the folder becomes
     * "/theme/temp". The mkdirs result is not checked, and the returned path always ends with "/"
     * so a file name can be appended directly.
     */
    public static String getTempSaveDir() {
        String temp;
        if (isSDCardMounted()) {
            temp = Environment.getExternalStorageDirectory().toString() + System.getProperty("file.separator");
        } else {
            temp = System.getProperty("file.separator");
        }
        File file = new File(temp + TEMP_FOLDER);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/";
    }

    /**
     * A read-only mount reports MEDIA_MOUNTED_READ_ONLY, which does not equal MEDIA_MOUNTED, so it
     * counts as not mounted.
     */
    public static boolean isSDCardMounted() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }
}
