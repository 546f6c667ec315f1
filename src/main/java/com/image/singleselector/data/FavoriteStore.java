package com.image.singleselector.data;

import com.image.singleselector.entry.Image;

import java.util.ArrayList;
import java.util.List;

/** The favourites as the camera screens last read them from favorite_table. */
public class FavoriteStore {
    public static final List<Image> favorites = new ArrayList<>();
}
