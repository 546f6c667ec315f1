package com.image.singleselector.entry;

import java.util.Comparator;

/**
 * A picture or video of the gallery: its path, when it was added (seconds), its name and its
 * length (0 for a picture). As a Comparator it orders oldest first.
 */
public class Image implements Comparator<Image> {
    public String path;
    public long time;
    public String name;
    public long duration;

    public Image() {
    }

    public Image(String path, long time, String name, long duration) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.duration = duration;
    }

    @Override
    public int compare(Image first, Image second) {
        return Long.compare(first.time, second.time);
    }
}
