package com.ad.yhb.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The loaded ads, one row each: id, url and tracking url.
 */
public class AdDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "ym_ads.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "ads";
    private static final String[] COLUMNS = {"id", "url", "track_url"};

    public AdDatabase(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id primary key is what lets save replace an ad on reload.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id TEXT PRIMARY KEY, url TEXT, track_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void save(AdHelper ad) {
        ContentValues values = new ContentValues();
        values.put("id", ad.getId());
        values.put("url", ad.getUrl());
        values.put("track_url", ad.getTrackUrl());
        // A row with the same id is replaced, so reloading an ad updates its urls instead of
        // failing.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The ad with that id, or null.
     */
    public synchronized AdHelper find(Context context, String id) {
        return first("id = ?", new String[]{id});
    }

    /**
     * Any stored ad, or null when there is none.
     */
    public synchronized AdHelper findAny(Context context) {
        return first(null, null);
    }

    private AdHelper first(String selection, String[] args) {
        // Only the first matching row is read. With no ordering, which row findAny returns is not
        // fixed.
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, null, "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new AdHelper(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        }
    }
}
