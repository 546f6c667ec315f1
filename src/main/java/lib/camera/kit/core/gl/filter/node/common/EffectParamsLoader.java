/*
 * Each loader reads params.txt afresh and copies only the keys its effect uses into a new
 * parameter object. Some keys are required: getDouble, getString, getInt and getJSONArray throw
 * JSONException when the key is missing. Optional keys use optDouble or optInt, which keep the
 * object's default.
 */
package lib.camera.kit.core.gl.filter.node.common;

import com.camera.mi9.function.main.effect.io.stream.StreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import lib.camera.kit.core.gl.filter.node.beauty.BeautyParams;
import lib.camera.kit.core.gl.filter.node.chain.EffectFilterParams;
import lib.camera.kit.core.gl.filter.node.lut.LutParams;
import lib.camera.kit.core.gl.filter.node.skin.SkinParams;
import lib.camera.kit.core.gl.filter.node.tone.ToneParams;

/**
 * Reads an effect's parameters from its folder: "params.txt" holds them as JSON ("intensity",
 * "lut", "level", "filters": [{"type", "folder"}]); a shader effect's fragment shader is the
 * file "glsl" beside it. A missing file throws IOException, a malformed one JSONException.
 */
public class EffectParamsLoader {
    /**
     * Reads the file anew on every call, with no caching, so edits to params.txt take effect on
     * the next load.
     */
    static JSONObject readParams(String path) throws IOException, JSONException {
        return new JSONObject(StreamReader.readString(new FileInputStream(new File(path, "params.txt"))));
    }

    public static BeautyParams loadBeautyParams(String path) throws IOException, JSONException {
        JSONObject json = readParams(path);
        BeautyParams params = new BeautyParams();
        // optDouble falls back to the default of 1.0 when "intensity" is absent or isn't a number.
        params.intensity = (float) json.optDouble("intensity", params.intensity);
        // A missing glsl file makes FileInputStream throw FileNotFoundException, which is an
        // IOException.
        params.shader = StreamReader.readString(new FileInputStream(new File(path, "glsl")));
        return params;
    }

    public static ToneParams loadToneParams(String path) throws IOException, JSONException {
        ToneParams params = new ToneParams();
        // A tone effect must give "intensity"; the field's default of 0 is never used here.
        params.intensity = (float) readParams(path).getDouble("intensity");
        return params;
    }

    public static LutParams loadLutParams(String path) throws IOException, JSONException {
        JSONObject json = readParams(path);
        LutParams params = new LutParams();
        // "lut" is required and names a file relative to the effect's folder.
        params.lut = json.getString("lut");
        params.intensity = (float) json.optDouble("intensity", params.intensity);
        return params;
    }

    public static EffectFilterParams loadEffectFilterParams(String path) throws IOException, JSONException {
        // "filters" is required; an empty array gives an effect with no parts.
        JSONArray filters = readParams(path).getJSONArray("filters");
        EffectFilterParams params = new EffectFilterParams();
        for (int i = 0; i < filters.length(); i++) {
            JSONObject filter = filters.getJSONObject(i);
            EffectFilterParams.Part part = new EffectFilterParams.Part();
            // Each entry needs both "type" and "folder", so one bad entry fails the whole load and
            // no partial list is returned.
            part.type = filter.getInt("type");
            part.folder = filter.getString("folder");
            params.parts.add(part);
        }
        return params;
    }

    public static SkinParams loadSkinParams(String path) throws IOException, JSONException {
        SkinParams params = new SkinParams();
        // "level" defaults to 1 when absent, and values outside 1 to 5 are passed on as they are.
        params.level = readParams(path).optInt("level", params.level);
        return params;
    }
}
