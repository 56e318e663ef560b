/*
 * Wraps one SharedPreferences store with typed getters and setters, each tied to a fixed key and
 * default. Writes go through apply(), which updates memory at once and saves to disk in the
 * background. Saved credentials are kept per URL configuration: their keys begin with the name of
 * the stored UrlConfigEnum, so changing that configuration changes which username and password are
 * read and written.
 */
package net.bratavia.laserappraiser.shared;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class SharedPreferencesHelper {

    private static final String DEVICE_ID_KEY = "device_id";
    private static final String USE_EXTERNAL_BROWSER_KEY = "use_external_browser";
    private static final String SHOULD_SHOW_RATE_POPUP_KEY = "shouldShowRatePopup";
    private static final String LAST_RATE_POPUP_KEY = "lastRatePopup";
    private static final String RATE_APP_EXECUTIONS_COUNT_KEY = "rateExecutionsCount";
    private static final String URL_CONFIG_KEY = "url_config";
    private static final String LAST_CLIPBOARD_VIN_KEY = "last_clipboard_vin";
    private static final String OCR_STATE_KEY = "ocr_state";
    private static final String ROI_STATE_KEY = "roi_state";
    private static final String HARDWARE_XL_KEY = "hardware_xl";
    private static final String SAVED_USERNAME_KEY = "saved_username";
    private static final String SAVED_PASSWORD_KEY = "saved_password";
    private static final String OCR_ENABLED = "ocr_enabled";
    private static final String ROI_ENABLED = "roi_enabled";

    private SharedPreferences preferences;

    @Inject
    public SharedPreferencesHelper(SharedPreferences preferences){
        this.preferences = preferences;
    }

    public boolean getUseExternalBrowser(){
        return preferences.getBoolean(USE_EXTERNAL_BROWSER_KEY, false);
    }

    public void setUseExternalBrowser(boolean value){
        preferences.edit().putBoolean(USE_EXTERNAL_BROWSER_KEY, value).apply();
    }

    public String getDeviceId(){
        // Returns an empty string, not null, when no device id has been stored.
        return preferences.getString(DEVICE_ID_KEY, "");
    }

    public void setDeviceId(String deviceId) {
        preferences.edit().putString(DEVICE_ID_KEY, deviceId).apply();
    }

    public boolean getShouldShowRatePopup(){
        return preferences.getBoolean(SHOULD_SHOW_RATE_POPUP_KEY, true);
    }

    public void setShouldShowRatePopup(boolean value) {
        preferences.edit().putBoolean(SHOULD_SHOW_RATE_POPUP_KEY, value).apply();
    }

    public long getLastRatePopup() {
        // The default is the current time at each call, so until a value is stored the elapsed
        // time that ShowRatingHelper measures stays near zero.
        long defaultValue = System.currentTimeMillis();
        return preferences.getLong(LAST_RATE_POPUP_KEY, defaultValue);
    }

    public void setLastRatePopup(long value) {
        preferences.edit().putLong(LAST_RATE_POPUP_KEY, value).apply();
    }

    public void setRateAppExecutionsCount(int value) {
        preferences.edit().putInt(RATE_APP_EXECUTIONS_COUNT_KEY, value).apply();
    }

    public int getRateAppExecutionsCount() {
        return preferences.getInt(RATE_APP_EXECUTIONS_COUNT_KEY, 0);
    }

    public UrlConfigEnum getCurrentUrlConfig(){
        // The value is stored as the enum ordinal and used as an array index. With nothing stored
        // it falls back to PRD, and a stored number outside the enum's range throws
        // ArrayIndexOutOfBoundsException. Reordering the enum constants changes what saved numbers
        // mean.
        return UrlConfigEnum.values()[preferences.getInt(URL_CONFIG_KEY, UrlConfigEnum.PRD.ordinal())];
    }
    
    public void setCurrentUrlConfig(UrlConfigEnum value){
        preferences.edit().putInt(URL_CONFIG_KEY, value.ordinal()).apply();
    }

    public String getLastClipboardVin(){
        return preferences.getString(LAST_CLIPBOARD_VIN_KEY, "");
    }
    
    public void setLastClipboardVin(String value){
        preferences.edit().putString(LAST_CLIPBOARD_VIN_KEY, value).apply();
    }

    /**
     * The OCR and ROI flags each have two separate keys, a state key and an enabled key, with
     * different defaults: OCR state true, ROI state false, and both enabled flags false.
     * getRoiState decides whether ScanOcrUseCase crops the frame.
     */
    public Boolean getOcrState(){
        return preferences.getBoolean(OCR_STATE_KEY, true);
    }

    public Boolean getRoiState(){
        return preferences.getBoolean(ROI_STATE_KEY, false);
    }

    public void setOcrState(boolean value){
        preferences.edit().putBoolean(OCR_STATE_KEY, value).apply();
    }

    public void setRoiState(boolean value){
        preferences.edit().putBoolean(ROI_STATE_KEY, value).apply();
    }

    public Boolean getOcrEnabled(){
        return preferences.getBoolean(OCR_ENABLED, false);
    }

    public Boolean getRoiEnabled(){
        return preferences.getBoolean(ROI_ENABLED, false);
    }

    public void setOcrEnabled(boolean value){
        preferences.edit().putBoolean(OCR_ENABLED, value).apply();
    }

    public void setRoiEnabled(boolean value){
        preferences.edit().putBoolean(ROI_ENABLED, value).apply();
    }

    public void setHardwareXlState(boolean value){
        preferences.edit().putBoolean(HARDWARE_XL_KEY, value).apply();
    }

    public Boolean getHardwareXlState() {
        return preferences.getBoolean(HARDWARE_XL_KEY, true);
    }

    public String getSavedUsername() {
        // Returns null when no username is saved for the current configuration.
        return preferences.getString(currentUsernameKey(), null);
    }

    public String getSavedPassword() {
        return preferences.getString(currentPasswordKey(), null);
    }

    /**
     * Both strings go through one editor and one apply(), so they are stored together. With PRD
     * current, the keys are "PRDsaved_username" and "PRDsaved_password".
     */
    public void setSavedCredentials(String username, String password) {
        preferences.edit()
                .putString(currentUsernameKey(), username)
                .putString(currentPasswordKey(), password)
                .apply();
    }

    /**
     * The key is built on each call from the stored configuration, so it follows any later
     * setCurrentUrlConfig.
     */
    private String currentUsernameKey() {
		return getCurrentUrlConfig().name() + SAVED_USERNAME_KEY;
	}

	private String currentPasswordKey() {
        return getCurrentUrlConfig().name() + SAVED_PASSWORD_KEY;
	}

}
