package app.camera.main.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * What the camera screen learnt from its online configs: glasses_table holds the glasses effects'
 * count and their download addresses (one for each server); sticker_table the sticker config.
 */
public class OnlineResourceDbHelper extends SQLiteOpenHelper {
    private static OnlineResourceDbHelper instance;

    private OnlineResourceDbHelper(Context context) {
        super(context, "online_resource.db", null, 1);
    }

    public static synchronized OnlineResourceDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new OnlineResourceDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE glasses_table (glasses_size INTEGER, glasses_cn_url TEXT, glasses_us_url TEXT);");
        db.execSQL("CREATE TABLE sticker_table (sticker_config TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
