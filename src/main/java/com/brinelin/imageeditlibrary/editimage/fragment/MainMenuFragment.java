/*
 * Runs the bottom main menu of the image editor. Each tool button either switches the host
 * activity's view pager to a page and drives that page's panel, or hands the current bitmap to a
 * separate editing activity. onActivityCreated binds the views, chooses the tilt-shift icon and
 * the pro-button layout from package checks and shared preferences, may play a slide-in animation
 * and may schedule an automatic sticker click. onClick routes taps by view identity. onResume
 * later reads one-shot preference flags and opens the sticker or filter page. Almost every action
 * needs editImageActivity, which this class never assigns itself.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import core.util.AppUtils;
import app.base.common.helpers.StaticHelpers;
import com.display.toolkit.toast.ToastHelper;
import lib.editor.common.util.EditorUtils;
import app.display.metrics.util.DensityUtils;
import com.brinelin.imageeditlibrary.R;

import com.adjust.AdjustPhotoActivity;
import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;
import com.example.doodle.CameraMi14UltraMappingActivity;
import com.example.effectlibrary.CameraMi14UltraEffectActivity;
import com.bramerel.blur.CameraMi14UltraBlurActivity;
import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;
import com.bramerel.cropandrotate.CameraMi14UltraCropAndRotateActivity;

/**
 * 底部主菜单界面。
 */
public class MainMenuFragment extends BaseEditFragment implements View.OnClickListener {

    /**
     * Host activity whose pager, panels, toolbar views and cameraController bitmap every action
     * uses; nothing in this class assigns it, and when it is null most actions either broadcast
     * "receiver_btn_click_fail" or end in a swallowed exception.
     */
    public CameraMi14UltraEditImageActivity editImageActivity;
    /**
     * Cached inflated layout; it is cleared only in onDestroy, so a view recreated within the same
     * fragment instance is handed back rather than inflated again.
     */
    public View rootView;
    /**
     * Looked up in onActivityCreated; onClick compares the tapped view by reference against these
     * fields, and itemLayout is the row the slide-in animation moves.
     */
    public LinearLayout itemLayout, stickersButton, filterButton, mirrorButton, paintButton, rotateButton, textButton, tagButton, shapeButton, tiltShiftButton, cropButton, proButton, vignetteButton, backgroundButton, colorMatrixButton, borderButton, effectButton, clipboardButton, flareButton;
    public ImageView tiltShiftIcon;
    /**
     * Set to true on a clipboard tap, before the bitmap hand-off is tried; nothing in this class
     * resets it.
     */
    public boolean clipboardClicked;
    /**
     * Animators for itemLayout; the first set's end listener reassigns both to build the slide-in
     * step.
     */
    public ObjectAnimator translationAnimator, alphaAnimator;
    /**
     * The first set places the row off-screen with zero duration; the second slides it back in.
     */
    public AnimatorSet firstAnimatorSet, secondAnimatorSet;
    /**
     * Milliseconds that onResume waits before checking the shortcut flags: 1500 until the
     * animation preference is set, then 200.
     */
    public long delay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the cached view when there is one, so repeated view creation in one fragment
     * instance keeps the same hierarchy and its listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with a null parent, so no layout params from the container are applied here
            // and the view is not attached by this call.
            rootView = inflater.inflate(R.layout.fragment_edit_image_main_menu_s9, null);
        }

        return rootView;
    }

    /**
     * Setup order matters: view lookups, icon choice, listeners, optional animation, pro-button
     * layout, scheduled sticker click, then hiding tagButton; the views are non-null only from
     * this point on.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemLayout = rootView.findViewById(R.id.item_layout);
        stickersButton = rootView.findViewById(R.id.btn_stickers);
        filterButton = rootView.findViewById(R.id.btn_fliter);
        cropButton = rootView.findViewById(R.id.btn_crop);
        mirrorButton = rootView.findViewById(R.id.btn_mirror);
        rotateButton = rootView.findViewById(R.id.btn_rotate);
        textButton = rootView.findViewById(R.id.btn_text);
        tagButton = rootView.findViewById(R.id.btn_tag);
        shapeButton = rootView.findViewById(R.id.btn_shape);
        paintButton = rootView.findViewById(R.id.btn_paint);
        colorMatrixButton = rootView.findViewById(R.id.btn_colormatrix);
        tiltShiftButton = rootView.findViewById(R.id.btn_tiltshift);
        vignetteButton = rootView.findViewById(R.id.btn_vignette);
        backgroundButton = rootView.findViewById(R.id.btn_background);
        borderButton = rootView.findViewById(R.id.btn_border);
        flareButton = rootView.findViewById(R.id.btn_flare);
        effectButton = rootView.findViewById(R.id.btn_effect);
        clipboardButton = rootView.findViewById(R.id.btn_clipboard);
        proButton = rootView.findViewById(R.id.btn_pro);
        tiltShiftIcon = rootView.findViewById(R.id.tiltshift_icon);

        // The prime tilt-shift icon is used only when the host is known, neither "is_remove_ad"
        // nor "is_prime_month" reads true, and AppUtils.isPrimePackage accepts the package name;
        // every other path, including a null host, gets the plain icon.
        if (editImageActivity != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(editImageActivity);
            if (!preferences.getBoolean("is_remove_ad", false) && !preferences.getBoolean("is_prime_month", false)) {
                if (AppUtils.isPrimePackage(editImageActivity.getPackageName())) {
                    tiltShiftIcon.setImageResource(R.drawable.ic_tiltshift_prime_icon);
                } else {
                    tiltShiftIcon.setImageResource(R.drawable.ic_tiltshift_icon);
                }
            } else {
                tiltShiftIcon.setImageResource(R.drawable.ic_tiltshift_icon);
            }
        } else {
            tiltShiftIcon.setImageResource(R.drawable.ic_tiltshift_icon);
        }

        // All buttons share this fragment as their listener, so every tap goes through the
        // reference checks in onClick.
        stickersButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        mirrorButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        tagButton.setOnClickListener(this);
        shapeButton.setOnClickListener(this);
        paintButton.setOnClickListener(this);
        colorMatrixButton.setOnClickListener(this);
        tiltShiftButton.setOnClickListener(this);
        vignetteButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        borderButton.setOnClickListener(this);
        flareButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        clipboardButton.setOnClickListener(this);
        proButton.setOnClickListener(this);

        // Slide-in animation of the menu, shown at most three times
        if (EditorUtils.shouldAnimate && getContext() != null) {
            // Plays only while the static EditorUtils.animCount is below 3 and
            // "is_edit_anim_three_times" is unset. Example: animCount 2 plays, becomes 3, and the
            // check below stores the flag, so the animation stays off after the static counter
            // starts again at its initial value in a new process.
            if (EditorUtils.animCount < 3 && !StaticHelpers.readBooleanPref(this, "is_edit_anim_three_times", false)) {
                firstAnimatorSet = new AnimatorSet();
                secondAnimatorSet = new AnimatorSet();
                // Zero-duration step that moves itemLayout 1000 px to the left (translationX is in
                // pixels) and holds alpha at 0, so the row starts hidden and off-screen.
                translationAnimator = ObjectAnimator.ofFloat(itemLayout, "translationX", 0, -1000);
                alphaAnimator = ObjectAnimator.ofFloat(itemLayout, "alpha", 0, 0);
                firstAnimatorSet.setDuration(0);
                firstAnimatorSet.play(translationAnimator).with(alphaAnimator);
                firstAnimatorSet.start();
                firstAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Slide-in step: after a 300 ms start delay it moves the row from -1000 px
                        // back to 0 over 1200 ms, with alpha held at 1, so the row is fully opaque
                        // while it moves.
                        translationAnimator = ObjectAnimator.ofFloat(itemLayout, "translationX", -1000, 0);
                        alphaAnimator = ObjectAnimator.ofFloat(itemLayout, "alpha", 1, 1);
                        secondAnimatorSet.setStartDelay(300);
                        secondAnimatorSet.setDuration(1200);
                        secondAnimatorSet.play(translationAnimator).with(alphaAnimator);
                        secondAnimatorSet.start();
                    }
                });
                // Counted once per fragment setup that plays the animation, not once per frame or
                // per animator.
                EditorUtils.animCount++;
            }
            // Checked whether or not the animation played in this call, so any call that sees the
            // counter at 3 persists the flag.
            if (EditorUtils.animCount == 3) {
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("is_edit_anim_three_times", true).apply();
            }
            // Cleared after one pass, so later setups skip this block until
            // EditorUtils.shouldAnimate is set to true again; nothing in this class sets it.
            EditorUtils.shouldAnimate = false;
        }

        try {
            // When the host's package is a crop or main package, proButton is shown and
            // mirrorButton's right margin is 0; otherwise proButton is hidden and mirrorButton
            // keeps a 25 dp margin. Without a host the fragment context's package name is used,
            // and with neither nothing changes here.
            if (editImageActivity != null) {
                if (AppUtils.isCropPackage(editImageActivity.getPackageName()) || AppUtils.isMainPackage(editImageActivity.getPackageName())) {
                    proButton.setVisibility(View.VISIBLE);
                    // The cast requires mirrorButton's layout params to be
                    // LinearLayout.LayoutParams; if the cast fails, the catch below falls back to
                    // the hidden layout.
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mirrorButton.getLayoutParams();
                    llp.rightMargin = 0;
                    mirrorButton.setLayoutParams(llp);
                } else {
                    proButton.setVisibility(View.GONE);
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mirrorButton.getLayoutParams();
                    llp.rightMargin = DensityUtils.dpToPx(25);
                    mirrorButton.setLayoutParams(llp);
                }
            } else if (getContext() != null) {
                if (AppUtils.isCropPackage(getContext().getPackageName()) || AppUtils.isMainPackage(getContext().getPackageName())) {
                    proButton.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mirrorButton.getLayoutParams();
                    llp.rightMargin = 0;
                    mirrorButton.setLayoutParams(llp);
                } else {
                    proButton.setVisibility(View.GONE);
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mirrorButton.getLayoutParams();
                    llp.rightMargin = DensityUtils.dpToPx(25);
                    mirrorButton.setLayoutParams(llp);
                }
            }
        } catch (Exception e) {
            // Any exception in the checks above gives the same result as a package that does not
            // match: pro hidden, 25 dp margin.
            proButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mirrorButton.getLayoutParams();
            llp.rightMargin = DensityUtils.dpToPx(25);
            mirrorButton.setLayoutParams(llp);
        }

        try {
            // Schedules an automatic sticker tap for the listed packages. If editImageActivity is
            // null, the first package lookup throws and the empty catch means nothing is
            // scheduled.
            if (AppUtils.isMainPackage(editImageActivity.getPackageName()) || AppUtils.isTagPackage(editImageActivity.getPackageName()) || AppUtils.isStickerPackage(editImageActivity.getPackageName()) || AppUtils.isBlurPackage(editImageActivity.getPackageName()) || AppUtils.isFilterPackage(editImageActivity.getPackageName()) || AppUtils.isVignettePackage(editImageActivity.getPackageName())) {
                long passedDelay = 200;
                // The delay is 200 ms by default and 300 ms once "is_edit_anim_three_times" is
                // set.
                if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("is_edit_anim_three_times", false)) {
                    passedDelay = 300;
                }
                // Posted to the host window's decor view, so the tap runs on that view's UI thread
                // after the delay, and the "edit_open_sticker" preference is read when the
                // runnable runs, not when it is posted.
                editImageActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PreferenceManager.getDefaultSharedPreferences(editImageActivity).getBoolean("edit_open_sticker", false)) {
                            if (stickersButton != null) {
                                // performClick goes through onClick, so the toolbars are hidden
                                // before openStickers runs, exactly as for a real tap.
                                stickersButton.performClick();
                            }
                        }
                    }
                }, passedDelay);
            }
        } catch (Exception e) {

        }

        // tagButton ends setup hidden on every path, whatever the checks above decided.
        tagButton.setVisibility(View.GONE);

    }

    /**
     * Switches the pager to page 1 and opens one of three sticker panels chosen by package: the
     * sticker package uses stickerPanel, the filter package uses stickerGroup, and any other
     * package uses stickerPanelDefault. It then sends a local "receiver_btn_click" broadcast and
     * calls EditorUtils.refresh(). Without a host it only broadcasts "receiver_btn_click_fail"
     * through the fragment context.
     */
    public final void openStickers() {
        try {
            if (editImageActivity != null) {
                if (editImageActivity.viewPager != null) {
                    editImageActivity.viewPager.setCurrentItem(1);
                }
                if (AppUtils.isStickerPackage(editImageActivity.getPackageName())) {
                    if (editImageActivity.stickerPanel != null) {
                        editImageActivity.stickerPanel.open();
                    }
                } else if (AppUtils.isFilterPackage(editImageActivity.getPackageName())) {
                    if (editImageActivity.stickerGroup != null) {
                        editImageActivity.stickerGroup.open();
                    }
                } else {
                    if (editImageActivity.stickerPanelDefault != null) {
                        editImageActivity.stickerPanelDefault.open();
                    }
                }
                Intent intent = new Intent("receiver_btn_click");
                // "btn_name" carries the localized label text, so receivers see a string that
                // depends on the device language, not a fixed key.
                intent.putExtra("btn_name", getResources().getString(R.string.stickers));
                LocalBroadcastManager.getInstance(editImageActivity).sendBroadcast(intent);
                EditorUtils.refresh();
            } else {
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
            }
        } catch (Exception | OutOfMemoryError e) {

        }
    }

    /**
     * Follows the same steps as openStickers, using pager page 2 and
     * filterPanelController.apply(). The onResume shortcuts set FilterListFragment.filterType
     * before calling this.
     */
    public final void openFilter() {
        try {
            if (editImageActivity != null) {
                if (editImageActivity.viewPager != null) {
                    editImageActivity.viewPager.setCurrentItem(2);
                }
                if (editImageActivity.filterPanelController != null) {
                    editImageActivity.filterPanelController.apply();
                }
                Intent intent = new Intent("receiver_btn_click");
                intent.putExtra("btn_name", getResources().getString(R.string.fliter));
                LocalBroadcastManager.getInstance(editImageActivity).sendBroadcast(intent);
                EditorUtils.refresh();
            } else {
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
            }
        } catch (Exception | OutOfMemoryError e) {

        }
    }

    /**
     * Tag page is pager index 7, with tagPanel.open(); the broadcast and refresh follow the same
     * pattern as the other open methods.
     */
    public final void openTag() {
        try {
            if (editImageActivity != null) {
                if (editImageActivity.viewPager != null) {
                    editImageActivity.viewPager.setCurrentItem(7);
                }
                if (editImageActivity.tagPanel != null) {
                    editImageActivity.tagPanel.open();
                }
                Intent intent = new Intent("receiver_btn_click");
                intent.putExtra("btn_name", getResources().getString(R.string.tag));
                LocalBroadcastManager.getInstance(editImageActivity).sendBroadcast(intent);
                EditorUtils.refresh();
            } else {
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
            }
        } catch (Exception | OutOfMemoryError e) {

        }
    }

    /**
     * Unlike the other open methods, this only calls closeAll on the host: no pager change, no
     * broadcast, no refresh, and nothing at all when the host is null.
     */
    public final void openText() {
        try {
            if (editImageActivity != null) {
                editImageActivity.closeAll();
            }
        } catch (Exception | OutOfMemoryError e) {

        }
    }

    @Override
    public void onClick(View v) {
        // Matches the tapped view by reference, in order; a view that matches no field does
        // nothing. Every matched branch except textButton calls hideToolbars. Pager pages used:
        // stickers 1, filter 2, rotate 4, tag 7, shape 8, vignette 11, background 12, border 13,
        // mirror 14, flare 15.
        if (v == stickersButton) {
            hideToolbars();
            openStickers();
        } else if (v == filterButton) {
            hideToolbars();
            openFilter();
        } else if (v == cropButton) {

            hideToolbars();
            try {
                // The bitmap is passed through a static field of the crop target activity, not
                // through the Intent. A null bitmap shows an error toast, and a null host makes
                // this dereference throw, which the empty catch turns into a silent no-op.
                if (editImageActivity.cameraController != null) {
                    CameraMi14UltraCropAndRotateActivity.sharedBitmap = editImageActivity.cameraController;
                    startActivity(new Intent(editImageActivity, CameraMi14UltraCropAndRotateActivity.class));
                    // Plays crop_in as the enter animation; 0 means no exit animation for this
                    // screen.
                    editImageActivity.overridePendingTransition(R.anim.crop_in, 0);
                    EditorUtils.refresh();
                } else {
                    ToastHelper.makeText(editImageActivity, R.string.error, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        } else if (v == mirrorButton) {

            hideToolbars();
            try {
                // The inner try catches Exception and the outer one catches OutOfMemoryError, so
                // both end the tap without a result.
                try {
                    if (editImageActivity != null) {
                        if (editImageActivity.viewPager != null) {
                            // Mirror uses pager page 14 and calls flip() on mirrorPanel once per
                            // tap.
                            editImageActivity.viewPager.setCurrentItem(14);
                        }
                        if (editImageActivity.mirrorPanel != null) {
                            editImageActivity.mirrorPanel.flip();
                        }
                        Intent intent = new Intent("receiver_btn_click");
                        intent.putExtra("btn_name", getResources().getString(R.string.mirror));
                        LocalBroadcastManager.getInstance(editImageActivity).sendBroadcast(intent);
                        EditorUtils.refresh();
                    } else {
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
                    }
                } catch (Exception e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else if (v == rotateButton) {

            hideToolbars();
            try {
                try {
                    if (editImageActivity != null) {
                        if (editImageActivity.viewPager != null) {
                            // Rotate uses pager page 4 and calls rotatePanel.rotate() once per
                            // tap.
                            editImageActivity.viewPager.setCurrentItem(4);
                        }
                        if (editImageActivity.rotatePanel != null) {
                            editImageActivity.rotatePanel.rotate();
                        }
                        Intent intent = new Intent("receiver_btn_click");
                        intent.putExtra("btn_name", getResources().getString(R.string.rotate));
                        LocalBroadcastManager.getInstance(editImageActivity).sendBroadcast(intent);
                        EditorUtils.refresh();
                    } else {
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
                    }
                } catch (Exception e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else if (v == textButton) {

            try {
                try {
                    // The text button goes only through openText, which already swallows its own
                    // errors; the toolbars are not hidden for this button.
                    openText();
                } catch (Exception e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else if (v == tagButton) {

            hideToolbars();
            try {
                try {
                    // openTag catches its own errors, so these outer handlers only add a second
                    // layer.
                    openTag();
                } catch (Exception e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else if (v == shapeButton) {

            hideToolbars();
            try {
                try {
                    if (editImageActivity != null) {
                        if (editImageActivity.viewPager != null) {
                            // Shape uses pager page 8, calls shapePanel.close(), and broadcasts
                            // the R.string.frame label as btn_name.
                            editImageActivity.viewPager.setCurrentItem(8);
                        }
                        if (editImageActivity.shapePanel != null) {
                            editImageActivity.shapePanel.close();
                        }
                        Intent intent = new Intent("receiver_btn_click");
                        intent.putExtra("btn_name", getResources().getString(R.string.frame));
                        LocalBroadcastManager.getInstance(editImageActivity).sendBroadcast(intent);
                        EditorUtils.refresh();
                    } else {
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
                    }
                } catch (Exception e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else if (v == paintButton) {

            hideToolbars();
            try {
                try {
                    if (editImageActivity.cameraController != null) {
                        // Paint uses the same hand-off as crop: the bitmap goes into the target's
                        // static sourceBitmap before startActivity, and the enter animation is
                        // doodle_in.
                        CameraMi14UltraMappingActivity.sourceBitmap = editImageActivity.cameraController;
                        startActivity(new Intent(editImageActivity, CameraMi14UltraMappingActivity.class));
                        editImageActivity.overridePendingTransition(R.anim.doodle_in, 0);
                        EditorUtils.refresh();
                    } else {
                        ToastHelper.makeText(editImageActivity, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else if (v == colorMatrixButton) {
            hideToolbars();
            try {
                if (editImageActivity.cameraController != null) {
                    // The colour-matrix button passes the bitmap through
                    // AdjustPhotoActivity.sourceBitmap. This branch catches only Exception, so an
                    // OutOfMemoryError here propagates out of onClick.
                    AdjustPhotoActivity.sourceBitmap = editImageActivity.cameraController;
                    startActivity(new Intent(editImageActivity, AdjustPhotoActivity.class));
                    editImageActivity.overridePendingTransition(R.anim.anim_adjust_in, 0);
                    EditorUtils.refresh();
                } else {
                    ToastHelper.makeText(editImageActivity, R.string.error, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        } else if (v == tiltShiftButton) {
            hideToolbars();
            try {
                try {
                    if (editImageActivity.cameraController != null) {
                        // Tilt-shift hands the bitmap to its target activity's static sourceBitmap
                        // and plays blur_in.
                        CameraMi14UltraBlurActivity.sourceBitmap = editImageActivity.cameraController;
                        startActivity(new Intent(editImageActivity, CameraMi14UltraBlurActivity.class));
                        editImageActivity.overridePendingTransition(R.anim.blur_in, 0);
                        EditorUtils.refresh();
                    } else {
                        ToastHelper.makeText(editImageActivity, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else if (v == vignetteButton) {

            hideToolbars();
            try {
                try {
                    if (editImageActivity != null) {
                        if (editImageActivity.viewPager != null) {
                            // Vignette uses pager page 11 and opens vignettePanel.
                            editImageActivity.viewPager.setCurrentItem(11);
                        }
                        if (editImageActivity.vignettePanel != null) {
                            editImageActivity.vignettePanel.open();
                        }
                        Intent intent = new Intent("receiver_btn_click");
                        intent.putExtra("btn_name", getResources().getString(R.string.vignette));
                        LocalBroadcastManager.getInstance(editImageActivity).sendBroadcast(intent);
                        EditorUtils.refresh();
                    } else {
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
                    }
                } catch (Exception e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else if (v == backgroundButton) {

            hideToolbars();
            try {
                try {
                    if (editImageActivity != null) {
                        if (editImageActivity.viewPager != null) {
                            // Background uses pager page 12, calls backgroundPanel.close(), and
                            // broadcasts the R.string.edit_background label.
                            editImageActivity.viewPager.setCurrentItem(12);
                        }
                        if (editImageActivity.backgroundPanel != null) {
                            editImageActivity.backgroundPanel.close();
                        }
                        Intent intent = new Intent("receiver_btn_click");
                        intent.putExtra("btn_name", getResources().getString(R.string.edit_background));
                        LocalBroadcastManager.getInstance(editImageActivity).sendBroadcast(intent);
                        EditorUtils.refresh();
                    } else {
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
                    }
                } catch (Exception e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else if (v == borderButton) {

            hideToolbars();
            try {
                try {
                    if (editImageActivity != null) {
                        if (editImageActivity.viewPager != null) {
                            // Border uses pager page 13 and opens borderPanel.
                            editImageActivity.viewPager.setCurrentItem(13);
                        }
                        if (editImageActivity.borderPanel != null) {
                            editImageActivity.borderPanel.open();
                        }
                        Intent intent = new Intent("receiver_btn_click");
                        intent.putExtra("btn_name", getResources().getString(R.string.border));
                        LocalBroadcastManager.getInstance(editImageActivity).sendBroadcast(intent);
                        EditorUtils.refresh();
                    } else {
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
                    }
                } catch (Exception e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else if (v == flareButton) {

            hideToolbars();
            try {
                try {
                    if (editImageActivity != null) {
                        if (editImageActivity.viewPager != null) {
                            // Flare uses pager page 15 and opens flarePanel.
                            editImageActivity.viewPager.setCurrentItem(15);
                        }
                        if (editImageActivity.flarePanel != null) {
                            editImageActivity.flarePanel.open();
                        }
                        Intent intent = new Intent("receiver_btn_click");
                        intent.putExtra("btn_name", getResources().getString(R.string.flare));
                        LocalBroadcastManager.getInstance(editImageActivity).sendBroadcast(intent);
                        EditorUtils.refresh();
                    } else {
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("receiver_btn_click_fail"));
                    }
                } catch (Exception e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else if (v == effectButton) {

            hideToolbars();
            try {
                try {
                    if (editImageActivity.cameraController != null) {
                        // Effect hands the bitmap to its target's static sourceBitmap and plays
                        // photoeffect_in.
                        CameraMi14UltraEffectActivity.sourceBitmap = editImageActivity.cameraController;
                        startActivity(new Intent(editImageActivity, CameraMi14UltraEffectActivity.class));
                        editImageActivity.overridePendingTransition(R.anim.photoeffect_in, 0);
                        EditorUtils.refresh();
                    } else {
                        ToastHelper.makeText(editImageActivity, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else if (v == clipboardButton) {

            // Set before hideToolbars and before the hand-off, so it reads true even if the code
            // below fails.
            clipboardClicked = true;
            hideToolbars();
            try {
                try {
                    if (editImageActivity.cameraController != null) {
                        Bitmap selectedBitmap = editImageActivity.cameraController;
                        // Both static fields on the target are set before startActivity, so they
                        // are already assigned when the new activity starts.
                        CameraMi14UltraClipboardActivity.clipboardEnabled = true;
                        CameraMi14UltraClipboardActivity.clipboardBitmap = selectedBitmap;
                        startActivity(new Intent(editImageActivity, CameraMi14UltraClipboardActivity.class));
                        editImageActivity.overridePendingTransition(R.anim.clipboard_scale_in, 0);
                        EditorUtils.refresh();
                    } else {
                        ToastHelper.makeText(editImageActivity, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else if (v == proButton) {

            hideToolbars();
            // Makes the title, logo and footer visible again right after hideToolbars hid them;
            // proLayout and primeLayout stay as hideToolbars left them, and the pager is not
            // switched.
            if (editImageActivity != null) {
                if (editImageActivity.titleView != null) {
                    editImageActivity.titleView.setVisibility(View.VISIBLE);
                }
                if (editImageActivity.logoView != null) {
                    editImageActivity.logoView.setVisibility(View.VISIBLE);
                }
                if (editImageActivity.footerView != null) {
                    editImageActivity.footerView.setVisibility(View.VISIBLE);
                }
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(editImageActivity);
                String selectedBitmapPath = preferences.getString("edit_result_file_path",
                        null);
            }
        }
    }

    /**
     * Hides the host's title, logo and footer, then proLayout and primeLayout when their
     * conditions hold, and finally calls hideAll on the host. It does nothing when the host is
     * null.
     */
    public void hideToolbars() {
        if (editImageActivity != null) {
            if (editImageActivity.titleView != null) {
                editImageActivity.titleView.setVisibility(View.GONE);
            }
            if (editImageActivity.logoView != null) {
                editImageActivity.logoView.setVisibility(View.GONE);
            }
            if (editImageActivity.footerView != null) {
                editImageActivity.footerView.setVisibility(View.GONE);
            }

            // proLayout is hidden only when neither "is_remove_ad" nor "is_prime_month" reads
            // true; otherwise its visibility is left unchanged.
            if (!StaticHelpers.readBooleanPref(this, "is_remove_ad", false)
                    && !StaticHelpers.readBooleanPref(this, "is_prime_month", false)) {
                if (editImageActivity.proLayout != null) {
                    editImageActivity.proLayout.setVisibility(View.GONE);
                }
            }

            // Uses the fragment's own context for the package check, so the fragment must be
            // attached when this runs.
            if (AppUtils.isBlurPackage(getContext().getPackageName())) {
                if (editImageActivity.primeLayout != null) {
                    editImageActivity.primeLayout.setVisibility(View.GONE);
                }
            }

            // hideAll is called last, after the individual views have been hidden.
            editImageActivity.hideAll();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the cached root view at the end of the fragment's life; until then onCreateView
        // keeps handing back the same view.
        if (rootView != null) {
            rootView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases four view references when the view goes away; onActivityCreated looks them up
        // again if the view is recreated.
        if (itemLayout != null) {
            itemLayout = null;
        }
        if (cropButton != null) {
            cropButton = null;
        }
        if (filterButton != null) {
            filterButton = null;
        }
        if (backgroundButton != null) {
            backgroundButton = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 1500 ms equals the slide-in's 300 ms start delay plus its 1200 ms duration; once
        // "is_edit_anim_three_times" is set, the wait drops to 200 ms.
        if (!StaticHelpers.readBooleanPref(this, "is_edit_anim_three_times", false)) {
            delay = 1500;
        } else {
            delay = 200;
        }
        // A Handler built with no arguments uses the calling thread's looper, which is the main
        // thread in onResume, so the checks run on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the fragment has been detached during the wait, getContext() is null and no
                // flag is read or cleared.
                if (getContext() != null) {
                    // Only the first flag that is set in this chain is acted on. The sticker flags
                    // are cleared before the page opens, so each one acts once.
                    if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_emoji", false)) {
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so a later run of this check already reads false.
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_emoji", false).apply();
                        try {
                            hideToolbars();
                            // Each sticker flag leads to the same openStickers call; the flag's
                            // name does not select anything further here.
                            openStickers();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_face", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_face", false).apply();
                        try {
                            hideToolbars();
                            openStickers();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_glass", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_glass", false).apply();
                        try {
                            hideToolbars();
                            openStickers();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_love", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_love", false).apply();
                        try {
                            hideToolbars();
                            openStickers();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_flicker", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_flicker", false).apply();
                        try {
                            hideToolbars();
                            openStickers();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_star", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_star", false).apply();
                        try {
                            hideToolbars();
                            openStickers();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_filter_retro", false)) {
                        // Filter shortcuts continue the same chain. Each one clears its flag
                        // before the try, so a failure in openFilter still uses up the flag.
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_retro", false).apply();
                        try {
                            // The filter key is stored in the static FilterListFragment.filterType
                            // before hideToolbars and openFilter run, so it is already set when
                            // the filter page is shown.
                            FilterListFragment.filterType = "outside_r";
                            hideToolbars();
                            openFilter();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_filter_classic", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_classic", false).apply();
                        try {
                            // Same pattern: the classic flag maps to the key "blackwhite".
                            FilterListFragment.filterType = "blackwhite";
                            hideToolbars();
                            openFilter();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_filter_festive", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_festive", false).apply();
                        try {
                            // The festive flag maps to "life", then opens the filter page.
                            FilterListFragment.filterType = "life";
                            hideToolbars();
                            openFilter();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_filter_mellow", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_mellow", false).apply();
                        try {
                            // The mellow and blonde flags map to two different keys, "portrait_m"
                            // and "portrait_b".
                            FilterListFragment.filterType = "portrait_m";
                            hideToolbars();
                            openFilter();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_filter_blonde", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_blonde", false).apply();
                        try {
                            FilterListFragment.filterType = "portrait_b";
                            hideToolbars();
                            openFilter();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_filter_vibrant", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_vibrant", false).apply();
                        try {
                            // The vibrant flag maps to "outside_v", a different key from the one
                            // used by the retro flag.
                            FilterListFragment.filterType = "outside_v";
                            hideToolbars();
                            openFilter();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_filter_seaside", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_seaside", false).apply();
                        try {
                            // The seaside flag maps to "seaside_a" and the foodie flag below maps
                            // to "foodie_a".
                            FilterListFragment.filterType = "seaside_a";
                            hideToolbars();
                            openFilter();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_filter_foodie", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_foodie", false).apply();
                        try {
                            FilterListFragment.filterType = "foodie_a";
                            hideToolbars();
                            openFilter();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_filter_chromatic", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_chromatic", false).apply();
                        try {
                            // The chromatic flag maps to "stilllife_c".
                            FilterListFragment.filterType = "stilllife_c";
                            hideToolbars();
                            openFilter();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_filter_minimumism", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_minimumism", false).apply();
                        try {
                            // The preference key is spelled "edit_filter_minimumism"; whatever
                            // writes the flag must use exactly this spelling.
                            FilterListFragment.filterType = "architecture_m";
                            hideToolbars();
                            openFilter();
                        } catch (Exception e) {

                        }
                    } else if (StaticHelpers.readBooleanPref(MainMenuFragment.this, "edit_filter_season", false)) {
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("edit_filter_season", false).apply();
                        try {
                            // Last entry in the chain; when no flag is set, the runnable ends
                            // without touching the UI.
                            FilterListFragment.filterType = "season";
                            hideToolbars();
                            openFilter();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }, delay);
    }
}
