/*
 * Hands out a single SQLiteOpenHelper for favorite.db at schema version 1; onCreate builds
 * favorite_table, with a text path and two integer columns, when the database is first created.
 */
package com.image.singleselector.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The gallery's favourites: favorite_table holds each favourite's path, time added and length. */
public class FavoriteDbHelper extends SQLiteOpenHelper {
    private static FavoriteDbHelper instance;

    private FavoriteDbHelper(Context context) {
        super(context, "favorite.db", null, 1);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a helper; once the
     * instance exists, the context passed in later is ignored.
     */
    public static synchronized FavoriteDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FavoriteDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite_table (favorite_path TEXT, favorite_time INTEGER, favorite_duration INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
