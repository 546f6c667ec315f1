/*
 * Stores a fetched glasses config as the only row of glasses_table, then copies the same values
 * into the app-wide state.
 */
package app.camera.main.core.online;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

import app.state.AppState;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * The online glasses config (a JSON object with the columns' names: glasses_size, glasses_cn_url,
 * glasses_us_url) is kept in glasses_table and taken up at once.
 */
public class GlassesConfigCallback extends StringCallback {
    public final SQLiteDatabase db;

    public GlassesConfigCallback(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void onSuccess(Response<String> response) {
        // Any failure, such as a body that is not JSON or lacks a key, is dropped silently; if it
        // comes while reading the fields, neither the table nor the state changes.
        try {
            JSONObject config = new JSONObject(response.body());
            ContentValues values = new ContentValues();
            values.put("glasses_size", config.getInt("glasses_size"));
            values.put("glasses_cn_url", config.getString("glasses_cn_url"));
            values.put("glasses_us_url", config.getString("glasses_us_url"));
            // Deleting every row first keeps the table at one row, the latest config.
            db.delete("glasses_table", null, null);
            db.insert("glasses_table", null, values);
            AppState.glassesCount = config.getInt("glasses_size");
            // Clearing both lists first leaves each holding exactly one address.
            AppState.glassesCnUrls.clear();
            AppState.glassesUsUrls.clear();
            AppState.glassesCnUrls.add(config.getString("glasses_cn_url"));
            AppState.glassesUsUrls.add(config.getString("glasses_us_url"));
        } catch (Exception ignored) {
        }
    }
}
