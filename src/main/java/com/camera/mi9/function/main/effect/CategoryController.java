package com.camera.mi9.function.main.effect;

import android.content.Context;

import java.util.List;

/** The grid of downloaded effects by folder name; cells 8 and 9 are the sticker categories. */
public class CategoryController extends OnlineEffectAdapter {
    public CategoryController(Context context, List<String> names) {
        super(context, "download_", 1);
        setData(names);
    }
}
