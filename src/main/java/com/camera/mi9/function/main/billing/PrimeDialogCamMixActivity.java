package com.camera.mi9.function.main.billing;

/**
 * The prime offer the camera screen shows after an ad is closed: the same offer as
 * PrimeCamMixActivity.
 */
public class PrimeDialogCamMixActivity extends PrimeCamMixActivity {
}
