package com.camera.mi9.function.main.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Whether the device can encode the camera's videos: 1 when it has an H.264 video encoder (or an
 * AAC audio encoder), 0 when not.
 */
public class CodecChecker {
    public static int checkVideoCodec() {
        return hasEncoder("video/avc") ? 1 : 0;
    }

    public static int checkAudioCodec() {
        return hasEncoder("audio/mp4a-latm") ? 1 : 0;
    }

    private static boolean hasEncoder(String mimeType) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return true;
                }
            }
        }
        return false;
    }
}
