package com.image.singleselector.entry;

import java.util.ArrayList;
import java.util.List;

/** Hands the list of image paths from the camera screen to the viewer it opens. */
public class ImageHolder {
    private static List<String> images = new ArrayList<>();

    public static void setImages(List<String> paths) {
        images = new ArrayList<>(paths);
    }

    public static List<String> getImages() {
        return images;
    }
}
