package com.camera.mi9.function.main.ui;

/** The camera screen's controls, as the screen holds them. */
public class MainUiController {
}
