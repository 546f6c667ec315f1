/*
 * Turns the JSON text of an effect's params into the params object its type's filter is built
 * from. Each single-type parser takes text already read. Only parseGroupParams reads files itself:
 * it opens each member folder's "params.txt", plus "glsl" for shader types, and hands the text to
 * the matching parser. Shader and custom params share readUniforms, which fills the float uniform
 * map of whichever ShaderParams subclass it is given and returns it as that type. Malformed or
 * unknown values surface as a JSONException and a missing file as an IOException.
 */
package com.camera.mi9.function.main.effect.render.filter.base;

import com.camera.mi9.function.main.effect.io.stream.StreamReader;
import com.camera.mi9.function.main.effect.render.filter.configured.ConfiguredParams;
import com.camera.mi9.function.main.effect.render.filter.custom.CustomParams;
import com.camera.mi9.function.main.effect.render.filter.group.GroupParams;
import com.camera.mi9.function.main.effect.render.filter.param.FilterParams;
import com.camera.mi9.function.main.effect.render.filter.shader.ShaderParams;
import com.camera.mi9.function.main.filter.helper.FilterType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;

/**
 * Reads an effect's "params.txt" (JSON) into the params of its type:
 * shader (0) {"uniforms": {name: value}}, colour look (1) {"lookup": file, "intensity": 0..1},
 * custom (2) as shader plus {"textures": {sampler: file}}, group (3) {"effectIndex": n,
 * "face": "need_face", "filters": [{"type": t, "folder": name}]}, configured (4)
 * {"filters": [filter kind]}. Types 5 and 6 have no file.
 */
public class ParamsParser {
    /**
     * The shader text is not in the JSON, so shader stays null here and parseGroupParams fills it
     * from the folder's "glsl"; a missing "uniforms" object gives an empty map.
     */
    public static ShaderParams parseShaderParams(String text) throws JSONException {
        return readUniforms(new JSONObject(text), new ShaderParams());
    }

    public static FilterParams parseFilterParams(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        FilterParams params = new FilterParams();
        // "lookup" is required, since getString throws a JSONException when it is absent, while
        // intensity falls back to 1.0; for example {"lookup": "look.png"} applies at full
        // strength.
        params.lookup = json.getString("lookup");
        params.intensity = (float) json.optDouble("intensity", 1.0);
        return params;
    }

    public static CustomParams parseCustomParams(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        // readUniforms fills the uniforms of this same CustomParams, so the object then also gets
        // its textures; a missing "textures" object leaves that map empty.
        CustomParams params = readUniforms(json, new CustomParams());
        JSONObject textures = json.optJSONObject("textures");
        if (textures != null) {
            for (Iterator<String> names = textures.keys(); names.hasNext(); ) {
                String name = names.next();
                params.textures.put(name, textures.getString(name));
            }
        }
        return params;
    }

    public static ConfiguredParams parseConfiguredParams(String text) throws JSONException {
        JSONArray filters = new JSONObject(text).getJSONArray("filters");
        ConfiguredParams params = new ConfiguredParams();
        for (int i = 0; i < filters.length(); i++) {
            try {
                // Names must match a FilterType constant exactly and are kept in the order listed,
                // which is the order they are drawn; valueOf's IllegalArgumentException becomes a
                // JSONException, so callers face one failure type.
                params.filters.add(FilterType.valueOf(filters.getString(i)));
            } catch (IllegalArgumentException e) {
                throw new JSONException("unknown filter kind " + filters.getString(i));
            }
        }
        return params;
    }

    /** Reads each filter's own params from its folder under path, as the effect's type says. */
    public static GroupParams parseGroupParams(String path, String text) throws JSONException, IOException {
        JSONObject json = new JSONObject(text);
        GroupParams params = new GroupParams();
        // -1 when absent, which ParamFilterGroup treats as no index to report; an absent "face"
        // leaves faceRequirement null.
        params.effectIndex = json.optInt("effectIndex", -1);
        params.faceRequirement = json.optString("face", null);
        JSONArray filters = json.getJSONArray("filters");
        for (int i = 0; i < filters.length(); i++) {
            JSONObject filter = filters.getJSONObject(i);
            GroupParams.Entry entry = new GroupParams.Entry();
            entry.type = filter.getInt("type");
            // Each member's folder is resolved against the group's path, e.g. ".../glow" with
            // folder "blur" gives ".../glow/blur", and all of that member's files are read from
            // there.
            entry.path = new File(path, filter.getString("folder")).getPath();
            switch (entry.type) {
                case 0:
                    // A shader member needs both files: its uniforms from params.txt and its
                    // fragment shader from glsl.
                    ShaderParams shaderParams = parseShaderParams(read(entry.path, "params.txt"));
                    shaderParams.shader = read(entry.path, "glsl");
                    entry.params = shaderParams;
                    break;
                case 1:
                    entry.params = parseFilterParams(read(entry.path, "params.txt"));
                    break;
                case 2:
                    CustomParams customParams = parseCustomParams(read(entry.path, "params.txt"));
                    customParams.shader = read(entry.path, "glsl");
                    entry.params = customParams;
                    break;
                case 4:
                    entry.params = parseConfiguredParams(read(entry.path, "params.txt"));
                    break;
                // Types 5 and 6 read no files and keep params null; ParamFilterGroup builds them
                // without params.
                case 5:
                case 6:
                    break;
                // Any other type, 3 included, so a group cannot hold a group; one bad member stops
                // the whole parse and no params are returned.
                default:
                    throw new JSONException("unknown filter type " + entry.type);
            }
            params.filters.add(entry);
        }
        return params;
    }

    private static <T extends ShaderParams> T readUniforms(JSONObject json, T params) throws JSONException {
        JSONObject uniforms = json.optJSONObject("uniforms");
        if (uniforms != null) {
            for (Iterator<String> names = uniforms.keys(); names.hasNext(); ) {
                String name = names.next();
                // getDouble accepts numbers and numeric strings and throws for anything else; each
                // value is narrowed to float, e.g. {"strength": 0.25} stores 0.25f.
                params.uniforms.put(name, (float) uniforms.getDouble(name));
            }
        }
        return params;
    }

    private static String read(String dir, String name) throws IOException {
        // A missing file raises FileNotFoundException, an IOException, which propagates out of
        // parseGroupParams.
        return StreamReader.readString(new FileInputStream(new File(dir, name)));
    }
}
