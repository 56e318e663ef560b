/*
 * Callbacks the presenter uses to drive the browser screen: progress display, camera capture,
 * upload results, page reloads and sticker PDF display.
 */
package net.bratavia.laserappraiser.browser;

import java.io.File;
import java.io.InputStream;

public interface BrowserView {
    void showProgressBar();
    void hideProgressBar();
    void setVehicleId(String vehicleId);
    void requestPermissionAndShowDialog();
    void setUpBrowser(boolean hardwarexl);
    void takePicture(File file);
    void showPhotoUploadSuccessfulToast();
    void showPhotoUploadFailedToast(String message);
    void reloadPhotosPage(String photosUrl);
    void loadSticker(InputStream inputStream);
    void showLoadStickerFailedMessage();
}
