/*
 * Keeps one helper per process: getInstance builds it on the first call and returns the same
 * object afterwards. Because the method is synchronized, threads calling it at the same time still
 * share one helper.
 */
package com.camera.mi9.function.main.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The camera's database: filter_table holds the filter list's order (filter type names) and the
 * user's favourite filters.
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {
    private static AppDatabaseHelper instance;

    private AppDatabaseHelper(Context context) {
        super(context, "camera_filter.db", null, 1);
    }

    public static synchronized AppDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so that the process-wide helper does not hold on
            // to the activity that asked first.
            instance = new AppDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both columns are declared varchar(20), but SQLite does not enforce the width, so longer
        // names are stored whole.
        db.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
