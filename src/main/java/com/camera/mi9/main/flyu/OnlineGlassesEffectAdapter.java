package com.camera.mi9.main.flyu;

import android.content.Context;

import com.camera.mi9.R;

import app.effect.resource.EffectPaths;
import app.state.AppState;

/**
 * The online glasses ("glasses_ID"): as many as the glasses config says (15, as the screen takes
 * offline, while none came yet), downloaded from its address (the app's own address while no config
 * came), into the online effects folder.
 */
public class OnlineGlassesEffectAdapter extends OnlineScenesEffectAdapter {
    public OnlineGlassesEffectAdapter(Context context) {
        super(context, AppState.effectIds(AppState.glassesCount > 0 ? AppState.glassesCount : 15), EffectPaths.getOnlineEffectDir(),
                AppState.glassesUsUrls.isEmpty() ? context.getString(R.string.effect_glasses_url) : AppState.glassesUsUrls.get(0));
        prefix = "glasses_";
    }
}
