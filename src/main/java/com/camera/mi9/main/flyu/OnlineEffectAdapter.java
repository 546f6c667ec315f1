package com.camera.mi9.main.flyu;

import android.content.Context;

import com.camera.mi9.R;

import app.effect.resource.EffectPaths;
import app.state.AppState;

/** The online effects: the online list of its kind ("online_ID"), downloaded into the online effects folder. */
public class OnlineEffectAdapter extends OnlineScenesEffectAdapter {
    public OnlineEffectAdapter(Context context) {
        super(context, AppState.effectIds(context, "online", R.integer.effect_online_count), EffectPaths.getOnlineEffectDir(),
                context.getString(R.string.effect_online_url));
        prefix = "online_";
    }
}
