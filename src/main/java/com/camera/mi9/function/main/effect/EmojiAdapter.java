package com.camera.mi9.function.main.effect;

import android.content.Context;

/** The grid of the downloaded stickers' grid by name (the sticker panel's first tab). */
public class EmojiAdapter extends OnlineEffectAdapter {
    public EmojiAdapter(Context context) {
        super(context, "emoji_", 1);
    }
}
