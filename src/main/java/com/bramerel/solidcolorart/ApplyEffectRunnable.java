/*
 * Applies one of twenty preset gradients to the activity's art view on a background thread, then
 * hands control back to the UI thread. EffectClickListener builds this runnable after it sets
 * gradientMode to 1 and gradientType to 0, shows the loading view and starts a new Thread with it.
 * run chooses the colour set from the listener's effect number and passes the activity's current
 * gradientType along with it. It then queues EffectResetUiRunnable through runOnUiThread, so the
 * loading view and the list adapters are touched only on the main thread, while only the gradient
 * setter runs here.
 */
package com.bramerel.solidcolorart;

/**
 * Keeps no state beyond the listener. Every value it needs, including the art view and
 * gradientType, is read through effectClickListener.gradientAdapter.activity when the background
 * thread reaches the switch, not when the click happened.
 */
public class ApplyEffectRunnable implements Runnable {
    /**
     * Supplies both the preset number (effect) and the route to the activity. It is final, so each
     * runnable belongs to the one click that created it.
     */
    public final EffectClickListener effectClickListener;

    public ApplyEffectRunnable(EffectClickListener effectClickListener) {
        this.effectClickListener = effectClickListener;
    }

    /**
     * Runs on the thread started by EffectClickListener. The gradient setter is called directly
     * here, and every UI reset is deferred to EffectResetUiRunnable.
     */
    @Override
    public void run() {
        // Preset gradients; 16 to 20 use four colours
        switch (this.effectClickListener.effect) {
            // Effect 0 never gets here, because EffectClickListener opens the custom editor for
            // that position instead. Preset numbers therefore start at 1 and equal the adapter
            // position stored in selectedGradientIndex.
            case 1:
                SolidColorArtView effect01SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                // The two int arguments are packed colour values passed straight through, after
                // the gradientType argument. ApplyModeRunnable repeats the same pairs under the
                // same case numbers, so a preset changed here must be changed there too, or the
                // two entry points will draw different gradients for one list item.
                effect01SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1339385088, -1326454016);
                break;
            case 2:
                SolidColorArtView effect02SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect02SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1336074581, -1326716672);
                break;
            case 3:
                SolidColorArtView effect03SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect03SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1326372335, -1326077415);
                break;
            case 4:
                SolidColorArtView effect04SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect04SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1341828363, -1325730226);
                break;
            case 5:
                SolidColorArtView effect05SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect05SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1326768786, -1330451332);
                break;
            case 6:
                SolidColorArtView effect06SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect06SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1328458381, -1335546429);
                break;
            case 7:
                SolidColorArtView effect07SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect07SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1327064742, -1331800377);
                break;
            case 8:
                SolidColorArtView effect08SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect08SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1325836389, -1325447330);
                break;
            case 9:
                SolidColorArtView effect09SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect09SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1326630693, -1332873221);
                break;
            case 10:
                SolidColorArtView effect10SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect10SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1333118806, -1331824441);
                break;
            case 11:
                SolidColorArtView effect11SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect11SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1331364226, -1334050865);
                break;
            case 12:
                SolidColorArtView effect12SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect12SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1333681653, -1325933568);
                break;
            case 13:
                SolidColorArtView effect13SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect13SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1337793128, -1339242063);
                break;
            case 14:
                SolidColorArtView effect14SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect14SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1341067852, -1341562372);
                break;
            case 15:
                SolidColorArtView effect15SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect15SolidColorArtView.setTwoColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1341340425, -1325925084);
                break;
            // From here on setFourColorGradient is used. It takes the same gradientType first and
            // then four packed colours in order.
            case 16:
                SolidColorArtView effect16SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect16SolidColorArtView.setFourColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1326437703, -1341299716, -1334124969, -1325403525);
                break;
            case 17:
                SolidColorArtView effect17SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect17SolidColorArtView.setFourColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1335298305, -1332674690, -1326515117, -1325430734);
                break;
            case 18:
                SolidColorArtView effect18SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect18SolidColorArtView.setFourColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1336980227, -1325583015, -1326432379, -1325428693);
                break;
            case 19:
                SolidColorArtView effect19SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect19SolidColorArtView.setFourColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1326641136, -1333130043, -1339145478, -1334984449);
                break;
            case 20:
                SolidColorArtView effect20SolidColorArtView = effectClickListener.gradientAdapter.activity.solidColorArtView;
                effect20SolidColorArtView.setFourColorGradient(this.effectClickListener.gradientAdapter.activity.gradientType, -1325957876, -1326448843, -1333596580, -1339752976);
                break;
            // An effect number outside 1 to 20 leaves the art view unchanged, but execution still
            // falls through to the reset runnable below, so the loading view is still dismissed.
            default:
                break;
        }
        // Posted only after the switch, so stopping the loading view, clearing the other
        // selections and restoring full transparency happen once the gradient is set. Passing this
        // runnable lets the reset reach the activity through the same listener chain.
        this.effectClickListener.gradientAdapter.activity.runOnUiThread(new EffectResetUiRunnable(this));
    }
}
