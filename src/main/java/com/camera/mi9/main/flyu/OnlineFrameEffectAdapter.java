package com.camera.mi9.main.flyu;

import android.content.Context;

import com.camera.mi9.R;

import app.effect.resource.EffectPaths;
import app.state.AppState;

/** The online frames: the online list of its kind ("frame_ID"), downloaded into the online effects folder. */
public class OnlineFrameEffectAdapter extends OnlineScenesEffectAdapter {
    public OnlineFrameEffectAdapter(Context context) {
        super(context, AppState.effectIds(context, "frame", R.integer.effect_frame_count), EffectPaths.getOnlineEffectDir(),
                context.getString(R.string.effect_frame_url));
        prefix = "frame_";
    }
}
