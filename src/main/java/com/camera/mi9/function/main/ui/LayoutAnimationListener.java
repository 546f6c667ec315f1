/*
 * Sets three vertically stacked RelativeLayout params from the measured views once the attached
 * animation ends or is cancelled: a top strip itemSize tall, a middle region from the header's
 * bottom down to that strip, and a bottom region from the strip to the screen bottom. Both
 * callbacks do identical math, so the layout ends up the same whichever way the animation stops.
 * The params are changed in place, so the new values show only when their views are next laid out.
 */
package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.camera.mi9.function.main.util.ScreenUtil;

final class LayoutAnimationListener extends AnimatorListenerAdapter {

    final MainMixActivity activity;
    final View topView;
    final View bottomView;
    final int containerHeight;
    final int itemSize;
    final int offset;
    final RelativeLayout.LayoutParams topParams;
    final RelativeLayout.LayoutParams middleParams;
    final View headerView;
    final RelativeLayout.LayoutParams bottomParams;

    LayoutAnimationListener(MainMixActivity activity, View topView, View bottomView,
                            int containerHeight, int itemSize, int offset,
                            RelativeLayout.LayoutParams topParams, RelativeLayout.LayoutParams middleParams,
                            View headerView, RelativeLayout.LayoutParams bottomParams) {
        this.activity = activity;
        this.topView = topView;
        this.bottomView = bottomView;
        this.containerHeight = containerHeight;
        this.itemSize = itemSize;
        this.offset = offset;
        this.topParams = topParams;
        this.middleParams = middleParams;
        this.headerView = headerView;
        this.bottomParams = bottomParams;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Adds offset to the strip's top margin only when twice (top view height plus half the
        // bottom view height) fits under containerHeight minus 4/3 itemSize minus offset. In
        // integer math, itemSize 90 gives 4*90/3 = 120 and a centring pad of (120-90)/2 = 15. With
        // offset 40 the top margin is 55 on this branch and 15 on the other.
        if ((topView.getHeight() + bottomView.getHeight() / 2) * 2 < containerHeight - 4 * itemSize / 3 - offset) {
            topParams.topMargin = offset + (4 * itemSize / 3 - itemSize) / 2;
            topParams.height = itemSize;
        } else {
            topParams.topMargin = (4 * itemSize / 3 - itemSize) / 2;
            topParams.height = itemSize;
        }
        // The middle region spans from the header's bottom to the strip. A 40 px header and a 55
        // px strip margin give a 15 px height.
        middleParams.topMargin = headerView.getHeight();
        middleParams.height = topParams.topMargin - middleParams.topMargin;
        // The bottom region starts right under the strip and fills to the screen height. A 2000 px
        // screen with the strip at 55 + 90 gives a margin of 145 and a height of 1855.
        bottomParams.topMargin = topParams.topMargin + itemSize;
        bottomParams.height = ScreenUtil.getScreenHeight() - bottomParams.topMargin;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Repeats the end-of-animation layout so a cancelled animation still leaves the three
        // regions in place.
        super.onAnimationCancel(animator);
        if ((topView.getHeight() + bottomView.getHeight() / 2) * 2 < containerHeight - 4 * itemSize / 3 - offset) {
            topParams.topMargin = offset + (4 * itemSize / 3 - itemSize) / 2;
            topParams.height = itemSize;
        } else {
            topParams.topMargin = (4 * itemSize / 3 - itemSize) / 2;
            topParams.height = itemSize;
        }
        middleParams.topMargin = headerView.getHeight();
        middleParams.height = topParams.topMargin - middleParams.topMargin;
        bottomParams.topMargin = topParams.topMargin + itemSize;
        bottomParams.height = ScreenUtil.getScreenHeight() - bottomParams.topMargin;
    }

}
