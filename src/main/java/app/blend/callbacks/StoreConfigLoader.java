/*
 * Loads the background store's JSON config and then calls showBackgrounds. A local file whose
 * saved read_bg_config_time is recent enough is used as it is. Otherwise the config is fetched
 * from configUrl with OkGo and written to configFilePath. It is then read back, its bg_thumb
 * entries are shuffled and the result is written again before showBackgrounds runs.
 */
package app.blend.callbacks;

import android.preference.PreferenceManager;

import app.base.common.helpers.StaticHelpers;
import app.io.storage.utils.FileUtils;
import app.io.storage.utils.TextFileUtils;

import com.example.blendexposure.CameraMi14UltraBackgroundStoreActivity;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 背景图商店的配置加载器，本地配置过期或不存在时从云端重新获取
 */
public class StoreConfigLoader implements Runnable {

    public final CameraMi14UltraBackgroundStoreActivity activity;

    public StoreConfigLoader(CameraMi14UltraBackgroundStoreActivity backgroundStoreActivity) {
        this.activity = backgroundStoreActivity;
    }

    @Override
    public void run() {
        // 本地配置在1296000秒（15天）内有效
        if (FileUtils.exists(this.activity.configFilePath) && ((System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(this.activity).getLong("read_bg_config_time", 0)) / 1000 < 1296000)) {
            // Reached only when the file exists and its age is under the limit. A missing saved
            // time defaults to 0, which makes the age huge; a time saved 20 days ago gives 1728000
            // seconds, also past the limit.
            CameraMi14UltraBackgroundStoreActivity.showBackgrounds(this.activity);
        } else {
            new GetRequest<>(this.activity.configUrl).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> downloadResponse) {
                    // 存储当前读取配置的时间
                    StaticHelpers.putCurrentTimeMillis(PreferenceManager.getDefaultSharedPreferences(StoreConfigLoader.this.activity).edit(), "read_bg_config_time");
                    // The read time has already been stored before the body is checked or written,
                    // so the next freshness check also depends on the file existing.
                    if (downloadResponse.body() != null) {
                        try {
                            // 保存配置到本地文件
                            TextFileUtils.write(StoreConfigLoader.this.activity.configFilePath, downloadResponse.body().toString());
                            // The file is read back and that text is what gets parsed and
                            // shuffled, so showBackgrounds later sees the file as rewritten below.
                            String config = TextFileUtils.read(StoreConfigLoader.this.activity.configFilePath);

                            if (config != null) {
                                // 获取到本地的json文件后先将 bg_thumb列表的url放到一个list然后打乱，然后放到json中然后传递到activity中
                                ArrayList<String> thumbList = new ArrayList();
                                JSONObject jsonObj = new JSONObject(config);
                                JSONArray jsonArray = jsonObj.getJSONArray("bg_thumb");
                                // Entry i is an object keyed by the string of i+1, so index 0
                                // holds key "1"; a missing key throws and the rest of the update
                                // is skipped.
                                for(int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject eachObj = jsonArray.getJSONObject(i);
                                    thumbList.add(eachObj.getString(String.valueOf(i + 1)));
                                }
                                jsonObj.remove("bg_thumb");
                                Collections.shuffle(thumbList);
                                JSONArray newJsonArray = new JSONArray();
                                // The shuffled URLs are renumbered from "1" in their new order,
                                // keeping one key per object.
                                for(int i = 0; i < thumbList.size(); i++) {
                                    JSONObject eachObj = new JSONObject();
                                    eachObj.put(String.valueOf(i + 1), thumbList.get(i));
                                    newJsonArray.put(i,eachObj);
                                }
                                jsonObj.put("bg_thumb",newJsonArray);
                                TextFileUtils.write(StoreConfigLoader.this.activity.configFilePath, jsonObj.toString());

                                CameraMi14UltraBackgroundStoreActivity.showBackgrounds(StoreConfigLoader.this.activity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
