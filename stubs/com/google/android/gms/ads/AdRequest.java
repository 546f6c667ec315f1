package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest (the ad SDK is not served). */
public class AdRequest {
    /** The "no fill" error code of a failed load. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
