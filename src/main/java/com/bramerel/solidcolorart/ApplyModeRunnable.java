/*
 * Applies the gradient chosen from the cycling gradient list on a background thread. Mode 0 uses
 * the user's custom pair, and modes 1 to 20 use the same presets as ApplyEffectRunnable.
 * CycleModeClickListener has already advanced gradientMode and gradientType before it starts this
 * runnable, so the gradient is drawn with the newly stepped type. The custom colours come from
 * defaultStrokeColor and defaultFillColor, which ColorPickerListener writes while the custom
 * editor's left or right side is locked. When the switch ends, ModeResetUiRunnable is posted to
 * the UI thread to hide the loading view and clear the other lists' selections.
 */
package com.bramerel.solidcolorart;

/**
 * Holds only the listener. The art view, gradientType and custom colours are all read from the
 * activity at run time, so edits made between the click and the thread's start are picked up.
 */
public class ApplyModeRunnable implements Runnable {
    /**
     * Supplies mode, the preset number, and gradientAdapter, the route to the activity. It is
     * final, so each runnable serves exactly one click.
     */
    public final CycleModeClickListener cycleModeClickListener;

    public ApplyModeRunnable(CycleModeClickListener cycleModeClickListener) {
        this.cycleModeClickListener = cycleModeClickListener;
    }

    /**
     * Executes off the UI thread. Only the gradient setter is called here, and view visibility and
     * adapter refreshes wait for ModeResetUiRunnable.
     */
    @Override
    public void run() {
        // 0 is the custom gradient, the rest are presets; 16 to 20 use four colours
        switch (this.cycleModeClickListener.mode) {
            // Mode 0 is the custom gradient. defaultStrokeColor is passed as the first colour and
            // defaultFillColor as the second, the same order ColorPickerListener uses for the
            // preview's startColor and endColor. The applied result therefore matches what the
            // editor showed.
            case 0:
                SolidColorArtView mode00SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode00SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, this.cycleModeClickListener.gradientAdapter.activity.defaultStrokeColor, this.cycleModeClickListener.gradientAdapter.activity.defaultFillColor);
                break;
            // Cases 1 to 15 call setTwoColorGradient with gradientType and two packed colour ints.
            // They must stay identical to the matching cases in ApplyEffectRunnable, or one list
            // item would give two different gradients depending on which listener handled the
            // click.
            case 1:
                SolidColorArtView mode01SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode01SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1339385088, -1326454016);
                break;
            case 2:
                SolidColorArtView mode02SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode02SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1336074581, -1326716672);
                break;
            case 3:
                SolidColorArtView mode03SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode03SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1326372335, -1326077415);
                break;
            case 4:
                SolidColorArtView mode04SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode04SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1341828363, -1325730226);
                break;
            case 5:
                SolidColorArtView mode05SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode05SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1326768786, -1330451332);
                break;
            case 6:
                SolidColorArtView mode06SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode06SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1328458381, -1335546429);
                break;
            case 7:
                SolidColorArtView mode07SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode07SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1327064742, -1331800377);
                break;
            case 8:
                SolidColorArtView mode08SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode08SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1325836389, -1325447330);
                break;
            case 9:
                SolidColorArtView mode09SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode09SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1326630693, -1332873221);
                break;
            case 10:
                SolidColorArtView mode10SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode10SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1333118806, -1331824441);
                break;
            case 11:
                SolidColorArtView mode11SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode11SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1331364226, -1334050865);
                break;
            case 12:
                SolidColorArtView mode12SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode12SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1333681653, -1325933568);
                break;
            case 13:
                SolidColorArtView mode13SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode13SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1337793128, -1339242063);
                break;
            case 14:
                SolidColorArtView mode14SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode14SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1341067852, -1341562372);
                break;
            case 15:
                SolidColorArtView mode15SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode15SolidColorArtView.setTwoColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1341340425, -1325925084);
                break;
            // For cases 16 to 20, setFourColorGradient receives gradientType followed by four
            // packed colours. The same four-colour sets appear under the same numbers in
            // ApplyEffectRunnable.
            case 16:
                SolidColorArtView mode16SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode16SolidColorArtView.setFourColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1326437703, -1341299716, -1334124969, -1325403525);
                break;
            case 17:
                SolidColorArtView mode17SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode17SolidColorArtView.setFourColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1335298305, -1332674690, -1326515117, -1325430734);
                break;
            case 18:
                SolidColorArtView mode18SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode18SolidColorArtView.setFourColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1336980227, -1325583015, -1326432379, -1325428693);
                break;
            case 19:
                SolidColorArtView mode19SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode19SolidColorArtView.setFourColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1326641136, -1333130043, -1339145478, -1334984449);
                break;
            case 20:
                SolidColorArtView mode20SolidColorArtView = cycleModeClickListener.gradientAdapter.activity.solidColorArtView;
                mode20SolidColorArtView.setFourColorGradient(this.cycleModeClickListener.gradientAdapter.activity.gradientType, -1325957876, -1326448843, -1333596580, -1339752976);
                break;
            // A mode outside 0 to 20 draws nothing new. Control still reaches the runOnUiThread
            // call below, so the loading view started by the click is still stopped.
            default:
                break;
        }
        // Queued after the gradient is set, so the UI reset does not race the drawing change. It
        // receives this runnable to reach the activity through cycleModeClickListener.
        this.cycleModeClickListener.gradientAdapter.activity.runOnUiThread(new ModeResetUiRunnable(this));
    }
}
