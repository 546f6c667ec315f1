package com.camera.mi9.main.flyu;

import android.content.Context;

import com.camera.mi9.R;

import app.effect.resource.EffectPaths;
import app.state.AppState;

/** The new effects: the online list of its kind ("new_ID"), downloaded into the online effects folder. */
public class OnlineNewEffectAdapter extends OnlineScenesEffectAdapter {
    public OnlineNewEffectAdapter(Context context) {
        super(context, AppState.effectIds(context, "new", R.integer.effect_new_count), EffectPaths.getOnlineEffectDir(),
                context.getString(R.string.effect_new_url));
        prefix = "new_";
    }
}
