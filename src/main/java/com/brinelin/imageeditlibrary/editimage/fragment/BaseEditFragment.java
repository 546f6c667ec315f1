package com.brinelin.imageeditlibrary.editimage.fragment;

import androidx.fragment.app.Fragment;

/** The base of the edit screen's panels. */
public abstract class BaseEditFragment extends Fragment {
}
