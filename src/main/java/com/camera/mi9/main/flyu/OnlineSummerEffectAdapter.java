package com.camera.mi9.main.flyu;

import android.content.Context;

import com.camera.mi9.R;

import app.effect.resource.EffectPaths;
import app.state.AppState;

/** The summer effects: the online list of its kind ("summer_ID"), downloaded into the online effects folder. */
public class OnlineSummerEffectAdapter extends OnlineScenesEffectAdapter {
    public OnlineSummerEffectAdapter(Context context) {
        super(context, AppState.effectIds(context, "summer", R.integer.effect_summer_count), EffectPaths.getOnlineEffectDir(),
                context.getString(R.string.effect_summer_url));
        prefix = "summer_";
    }
}
