package com.camera.mi9.function.main.ui;

/** The older camera screen's slot for its preview helper; the screen reads no member of it. */
public class PreviewHelper {
}
