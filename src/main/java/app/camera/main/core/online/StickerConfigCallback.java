/*
 * Saves the body of a successful OkGo string response as the only row of sticker_table in the
 * given database. Old rows are deleted first, then the new text is inserted under sticker_config.
 */
package app.camera.main.core.online;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * The online sticker config (its text) is kept in sticker_table, in place of the last one.
 */
public class StickerConfigCallback extends StringCallback {
    public final Context context;
    public final SQLiteDatabase db;

    public StickerConfigCallback(Context context, SQLiteDatabase db) {
        this.context = context;
        this.db = db;
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            ContentValues values = new ContentValues();
            values.put("sticker_config", response.body());
            // The delete and the insert run as two separate steps. Any exception from either is
            // swallowed, so a failure after the delete leaves the table with no row.
            db.delete("sticker_table", null, null);
            db.insert("sticker_table", null, values);
        } catch (Exception ignored) {
        }
    }

}
