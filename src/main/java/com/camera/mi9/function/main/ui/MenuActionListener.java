/*
 * Handles taps on bottom panel menu items by id. Id 0 closes any open sub panel, restores the main
 * controls and may open the settings screen. Ids 1 to 12 each call one static handler on
 * MainMixActivity with the activity as its argument, and any other id does nothing.
 */
package com.camera.mi9.function.main.ui;

import android.content.Intent;

import com.camera.mi9.R;
import com.camera.mi9.function.main.ui.adapter.BottomPanelAdapter.MenuItemListener;
import com.camera.mi9.function.main.util.ScreenUtil;

final class MenuActionListener implements MenuItemListener {

    final MainMixActivity mainActivity;

    MenuActionListener(MainMixActivity mainmixactivity)
    {
        mainActivity = mainmixactivity;
    }

    public final void onMenuItemClick(int i)
    {
        switch(i)
        {
        default:
            return;

        case 0: // '\0'
            MainMixActivity activity = mainActivity;
            // Hiding the sub panel and restoring the controls happen before the lock check, so
            // both happen even when the settings screen is not opened.
            if(activity.isSubPanelShown())
            {
                activity.hideMoreLayout();
            }
            activity.restoreMainControls();
            // open the settings screen unless the guard blocks it
            if(!ScreenUtil.isLocked(activity.appRootPath))
            {
                Intent intent = new Intent(activity, SettingsCamMixActivity.class);
                // The settings screen receives whether the front camera is active and whether
                // collage is visible, both read at the moment of the tap.
                intent.putExtra("isCameraFacingFront", activity.glRender.isFrontCamera);
                intent.putExtra("isCollageMode", activity.collageVisible);
                // The video screen is opened with the same flag value and the same enter
                // animation.
                intent.setFlags(0x4000000);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
            }
            return;

        case 1: // '\001'
            // Ids 1 to 12 go to the activity's static handlers, one for each setting in the order of
            // settingStates: HDR, grid, touch shot, timer, sound, vignette, tilt shift, reduction,
            // collage, straighten, zoom lens, night scene.
            MainMixActivity.toggleHdr(mainActivity);
            return;

        case 2: // '\002'
            MainMixActivity.toggleGrid(mainActivity);
            return;

        case 3: // '\003'
            MainMixActivity.toggleTouchShot(mainActivity);
            return;

        case 4: // '\004'
            MainMixActivity.cycleTimer(mainActivity);
            return;

        case 5: // '\005'
            MainMixActivity.toggleShutterSound(mainActivity);
            return;

        case 6: // '\006'
            MainMixActivity.toggleVignette(mainActivity);
            return;

        case 7: // '\007'
            MainMixActivity.toggleTiltShift(mainActivity);
            return;

        case 8: // '\b'
            MainMixActivity.toggleReduction(mainActivity);
            return;

        case 9: // '\t'
            MainMixActivity.openCollage(mainActivity);
            return;

        case 10: // '\n'
            MainMixActivity.toggleStraighten(mainActivity);
            return;

        case 11: // '\013'
            MainMixActivity.toggleZoomLens(mainActivity);
            return;

        case 12: // '\f'
            MainMixActivity.toggleNightScene(mainActivity);
            break;
        }
    }
}
