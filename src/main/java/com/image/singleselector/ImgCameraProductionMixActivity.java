package com.image.singleselector;

/**
 * The older camera screen's gallery, opened when its own folder holds no photo: the app's image
 * grid, where a picked photo opens for viewing.
 */
public class ImgCameraProductionMixActivity extends CameraMi14UltraImageProductionActivity {
}
