/*
 * Callbacks that MainPresenter invokes to open URLs and to show the rating dialog, the settings
 * popup and the clipboard VIN alert.
 */
package net.bratavia.laserappraiser.main;

import net.bratavia.laserappraiser.shared.UrlConfigEnum;

public interface MainView {
    void openUrlExternal(String url);
    void openUrlInternal(String url);
    void showRatingDialog();
    void showPopupMenu(final boolean useExternalBrowser, final boolean hardwareXlState, final boolean ocrEnabled, final UrlConfigEnum currentConfig);
    void showVinInClipboardAlert(final String vin);
}
