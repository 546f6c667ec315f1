package com.brinelin.imageeditlibrary.editimage.fragment;

/** The filter panel of the edit screen. */
public class FilterListFragment extends BaseEditFragment {
    /** The filter group the panel opens on, set by whoever opens it. */
    public static String filterType;
}
