package com.camera.mi9.function.main.hdr;

/** Why an HDR merge could not run: INVALID_N_IMAGES or UNEQUAL_SIZES. */
public class HDRProcessorException extends Exception {
    public static final int INVALID_N_IMAGES = 0;
    public static final int UNEQUAL_SIZES = 1;
    private final int code;

    public HDRProcessorException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
