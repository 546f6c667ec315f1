package com.camera.mi9.function.main.effect.render.filter.group;

import java.util.ArrayList;
import java.util.List;

/**
 * An effect made of several filters, each read from a folder of the effect's folder, with the
 * effect index it selects (-1: none) and whether it needs a face ("need_face", "no_need_face").
 */
public class GroupParams {
    /** One filter of the group: its type (as an effect's), its folder and its parsed params (null for types 5 and 6). */
    public static class Entry {
        public int type;
        public String path;
        public Object params;
    }

    public int effectIndex = -1;
    public String faceRequirement;
    public final List<Entry> filters = new ArrayList<>();
}
