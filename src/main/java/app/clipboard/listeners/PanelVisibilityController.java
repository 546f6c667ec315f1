/*
 * Show, hide and refresh operations for one panel, implemented by the three border panel toggles.
 */
package app.clipboard.listeners;

public interface PanelVisibilityController {
    void hide();

    void refresh();

    void show();
}
