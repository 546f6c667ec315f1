package app.camera.main.core.online;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import c.x.a.d.d_2;
import c.x.a.h.a_2;

/**
 * The online sticker config (its text) is kept in sticker_table, in place of the last one.
 */
public class StickerConfigCallback extends d_2 {
    public final Context context;
    public final SQLiteDatabase db;

    public StickerConfigCallback(Context context, SQLiteDatabase db) {
        this.context = context;
        this.db = db;
    }

    @Override
    public void b(a_2<String> response) {
        try {
            ContentValues values = new ContentValues();
            values.put("sticker_config", response.a);
            db.delete("sticker_table", null, null);
            db.insert("sticker_table", null, values);
        } catch (Exception ignored) {
        }
    }

}
