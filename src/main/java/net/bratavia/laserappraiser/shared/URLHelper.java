/*
 * Builds the web page URLs the app opens, choosing one of several fixed server configurations from
 * a stored preference on every call. Page getters pass a keyword, and callers may pass a VIN, to
 * buildURI. It picks a template from the active UrlConfig and fills its [[...]] placeholders with
 * display size, app and OS version, device ID, a security value and the browser choice. Account
 * actions such as sign-up and trial are built separately, by plain concatenation onto the account
 * page. The injected dependencies are read at build time, so no URL state is kept between calls.
 */
package net.bratavia.laserappraiser.shared;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import javax.inject.Inject;

public class URLHelper {
    /**
     * Keywords handed to buildURI; each must stay equal to the literal buildURI compares against,
     * or that page would be built as if the keyword were a VIN.
     */
    private static final String optionsVIN = "options";
    private static final String auctionVin = "auction";
    private static final String yearMakeModelVin = "manual";
    /**
     * Null sends buildURI down its list-page branch, so getHistoryUrl returns the list URL.
     */
    private static final String historyVin = null;
    private static final String myFoldersVin = "myfolders";
    private static final String photos = "photos";
    public static final String HELP_URL= "http://www.vehicletool.example/support";
    public static final String REFER_URL = "https://vehicletool.example/dealer-referral";
    /**
     * Page names relative to the active base URL; generateActionUrl appends ACCOUNT_CHECK_PAGE
     * directly after it.
     */
    public static final String FILE_UPLOAD_PAGE = "wdPhotoUpload.jsp";
    public static final String ACCOUNT_CHECK_PAGE = "account.jsp";

    /**
     * Each config pairs a base URL, which UrlConfig prefixes onto its page templates, with a
     * notification URL that carries its own encoded domain and is kept exactly as written here.
     */
    public static final UrlConfig DEV_URL_CONFIG = new UrlConfig("http://anddev.vehicletoolservices.example/wavisdev/", "http://adesadev.vehicletoolservices.example/laadesa/results/notification?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]&security=[[security]]&webView=[[webView]]&sDomain=http%3A%2F%2Fanddev.vehicletoolservices.example%2Fwavisdev%2F");
    public static final UrlConfig TST_URL_CONFIG = new UrlConfig("http://andtst.vehicletoolservices.example/wavistst/", "http://adesatst.vehicletoolservices.example/laadesa/results/notification?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]&security=[[security]]&webView=[[webView]]&sDomain=http%3A%2F%2Fandtst.vehicletoolservices.example%2Fwavistst%2F");
    public static final UrlConfig BOB_URL_CONFIG= new UrlConfig ("http://203.0.113.10:8080/waviswrk/", "http://adesatst.vehicletoolservices.example/laadesa/results/notification?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]&security=[[security]]&webView=[[webView]]&sDomain=http%3A%2F%2Fandtst.vehicletoolservices.example%2Fwavistst%2F");
    public static final UrlConfig DAN_URL_CONFIG = new UrlConfig("http://10.10.220.130:8080/waviswrk/", "http://adesatst.vehicletoolservices.example/laadesa/results/notification?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]&security=[[security]]&webView=[[webView]]&sDomain=http%3A%2F%2Fandtst.vehicletoolservices.example%2Fwavistst%2F");
    public static final UrlConfig CAMERON_URL_CONFIG = new UrlConfig("http://localhost:8080/waviswrk/", "http://adesatst.vehicletoolservices.example/laadesa/results/notification?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]&security=[[security]]&webView=[[webView]]&sDomain=http%3A%2F%2Fandtst.vehicletoolservices.example%2Fwavistst%2F");
    public static final UrlConfig SCOTT_URL_CONFIG = new UrlConfig("http://192.168.1.4:8080/waviswrk/", "http://adesatst.vehicletoolservices.example/laadesa/results/notification?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]&security=[[security]]&webView=[[webView]]&sDomain=http%3A%2F%2Fandtst.vehicletoolservices.example%2Fwavistst%2F");
    public static final UrlConfig STG_URL_CONFIG = new UrlConfig("http://andstg.vehicletoolservices.example/wavisstg/", "http://adesastg.vehicletoolservices.example/laadesa/results/notification?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]&security=[[security]]&webView=[[webView]]&sDomain=http%3A%2F%2Fandstg.vehicletoolservices.example%2Fwavisstg%2F");
    public static final UrlConfig PRD_URL_CONFIG = new UrlConfig("https://andprd.vehicletoolservices.example/wavisprd/", "http://adesaprd.vehicletoolservices.example/laadesa/results/notification?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&security=[[security]]&webView=[[webView]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]&sDomain=http%3A%2F%2Fandprd00.vehicletoolservices.example%2Fwavisprd%2F");

    /**
     * Read on every URL build, so preference, version or display changes show up in the next URL.
     */
    private SharedPreferencesHelper preferencesHelper;
    private PackageInfo pInfo;
    private Display display;

    @Inject
    public URLHelper(SharedPreferencesHelper preferencesHelper, PackageInfo pInfo, Display display) {
        this.preferencesHelper = preferencesHelper;
        this.pInfo = pInfo;
        this.display = display;
    }

    /**
     * Follows the current preference, so the result can change between calls.
     */
    public String getBaseUrl() {
        return getUrlConfig().getBaseUrl();
    }

    public String getSignUpNowUrl(String caller) {
        return generateActionUrl("signup", caller);
    }

    public String getActivateFreeTrialUrl(String caller) {
        return generateActionUrl("trial", caller);
    }

    /**
     * Example: getSignUpNowUrl("menu") yields base +
     * "account.jsp?action=signup&deviceId=<id>&deviceType=Android&appVersion=<version>&caller=menu";
     * caller and the other values are concatenated as given, with no encoding.
     */
    private String generateActionUrl(String action, String caller) {
        return getBaseUrl() + ACCOUNT_CHECK_PAGE + "?action=" + action + "&deviceId=" + preferencesHelper.getDeviceId() + "&deviceType=Android&appVersion=" + pInfo.versionName + "&caller=" + caller;
    }

    public String getOptionsUrl() {
        return buildURI(optionsVIN);
    }

    public String getHistoryUrl() {
        return buildURI(historyVin);
    }

    public String getAuctionUrl() {
        return buildURI(auctionVin);
    }

    public String getYearMakeModelUrl() {
        return buildURI(yearMakeModelVin);
    }

    public String getMyFoldersUrl() {
        return buildURI(myFoldersVin);
    }

    public String getPhotosUrl() {
        return buildURI(photos);
    }

    // null selects the history list, known keywords select a fixed page, anything else is treated as a VIN
    public String buildURI(String vin){

        // Keyword branches set vin to null, so the security value is computed without a VIN; only
        // the VIN branch passes the caller's string to SecurityHelper. Matching uses equals, so it
        // is case-sensitive.
        String vinURL=null;
        if(vin == null) {
            vinURL = getUrlConfig().getList();
        } else if (vin.equals("manual")){
            vinURL = getUrlConfig().getManual();
            vin= null;
        } else if (vin.equals("options")) {
            vinURL =getUrlConfig().getOptions();
            vin = null;
        } else if (vin.equals("auction")) {
            vinURL = getUrlConfig().getAuction();
            vin = null;
        } else if (vin.equals("myfolders")) {
            vinURL = getUrlConfig().getMyFolders();
            vin = null;
        } else if (vin.equals("photos")) {
            vinURL = getUrlConfig().getPhotos();
            vin= null;
        }
        else {
            // Example: vin "ABC123" turns "&vin=[[vin]]&" in the VIN template into "&vin=ABC123&".
            vinURL = getUrlConfig().getVIN().replaceAll("\\[\\[vin\\]\\]", vin);
        }

        // Metrics are read from the injected Display on each call, so the sizes reflect the
        // display at build time.
        String deviceId = preferencesHelper.getDeviceId();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Each replaceAll rewrites every occurrence of its placeholder, and a template without it
        // stays unchanged. The replacement value must be non-null, or String.replaceAll throws
        // NullPointerException. Example: a 1080x1920 display gives
        // heightPixels=1920&widthPixels=1080.
        vinURL = vinURL.replaceAll("\\[\\[displayHeight\\]\\]", Integer.toString(metrics.heightPixels));
        vinURL = vinURL.replaceAll("\\[\\[displayWidth\\]\\]", Integer.toString(metrics.widthPixels));
        vinURL = vinURL.replaceAll("\\[\\[appVersion\\]\\]", pInfo.versionName);
        vinURL = vinURL.replaceAll("\\[\\[osVersion\\]\\]", Build.VERSION.RELEASE);
        vinURL = vinURL.replaceAll("\\[\\[deviceId\\]\\]", preferencesHelper.getDeviceId());
        vinURL = vinURL.replaceAll("\\[\\[security\\]\\]", SecurityHelper.computeSecurity(vin, deviceId));
        // The flag is inverted: when the external-browser preference is true, the URL gets
        // webView=false.
        vinURL = vinURL.replaceAll("\\[\\[webView\\]\\]", Boolean.toString(!preferencesHelper.getUseExternalBrowser()));
        return vinURL;
    }

    private UrlConfig getUrlConfig() {
        UrlConfig urlConfig;
        // The preference is re-read on every call, and any value without its own case, PRD
        // included, falls to the production config. A null value would make the enum switch throw
        // NullPointerException.
        switch (preferencesHelper.getCurrentUrlConfig()) {
            case DEV:
                urlConfig = DEV_URL_CONFIG;
                break;
            case TST:
                urlConfig = TST_URL_CONFIG;
                break;
            case DAN:
                urlConfig = DAN_URL_CONFIG;
                break;
            case BOB:
                urlConfig = BOB_URL_CONFIG;
                break;
            case CAMERON:
                urlConfig = CAMERON_URL_CONFIG;
                break;
            case SCOTT:
                urlConfig = SCOTT_URL_CONFIG;
                break;
            case STG:
                urlConfig = STG_URL_CONFIG;
                break;
            default:
                urlConfig = PRD_URL_CONFIG;
                break;
        }
        return urlConfig;
    }
}
