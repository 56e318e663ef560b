/*
 * Holds the full page URL templates for one server. The constructor prefixes each fixed
 * page-and-query template with the base URL once, and the getters return those strings unchanged.
 * The [[name]] placeholders are left for URLHelper.buildURI to fill in. The notification URL is
 * stored as passed and is not prefixed.
 */
package net.bratavia.laserappraiser.shared;

public class UrlConfig {
    /**
     * Every template carries the same device, version, security, browser and display placeholders.
     * The VIN template also carries [[vin]], and the photos template puts fixed partner, refresh
     * and section parameters ahead of them.
     */
    private static final String LIST_URL_TEMPLATE = "wdVinList.jsp?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&security=[[security]]&webView=[[webView]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]";
    private static final String MANUAL_URL_TEMPLATE = "wdVinDrillDown.jsp?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&security=[[security]]&webView=[[webView]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]";
    private static final String VIN_URL_TEMPLATE = "wdVinData.jsp?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&security=[[security]]&webView=[[webView]]&vin=[[vin]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]";
    private static final String OPTIONS_URL_TEMPLATE = "wdOptions.jsp?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&security=[[security]]&webView=[[webView]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]";
    private static final String AUCTION_URL_TEMPLATE = "auctionSearch.jsp?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&security=[[security]]&webView=[[webView]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]";
    private static final String MY_FOLDERS_URL_TEMPLATE = "wdFolders.jsp?deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&security=[[security]]&webView=[[webView]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]";
    private static final String PHOTOS_URL_TEMPLATE = "wdVinPartnerData.jsp?partner=PHOTO&refresh=false&section=detail&deviceType=Android&osVersion=[[osVersion]]&appVersion=[[appVersion]]&deviceId=[[deviceId]]&security=[[security]]&webView=[[webView]]&heightPixels=[[displayHeight]]&widthPixels=[[displayWidth]]";
    private String baseUrl;
    private String list;
    private String manual;
    private String VIN;
    private String options;
    private String auction;
    private String myFolders;
    /**
     * Whole notification URL with its own placeholders, not joined to baseUrl.
     */
    private String adesaResult;
    private String photos;

    /**
     * Page names are appended with no separator, so the base URL needs a trailing slash. Example:
     * a base ending in "/app/" gives ".../app/wdVinList.jsp?deviceType=Android&...". A null base
     * would be concatenated as the text "null".
     */
    public UrlConfig(String baseUrl, String adesaResult) {
        this.baseUrl = baseUrl;
        this.list = baseUrl + LIST_URL_TEMPLATE;
        this.manual = baseUrl + MANUAL_URL_TEMPLATE;
        this.VIN = baseUrl + VIN_URL_TEMPLATE;
        this.options = baseUrl + OPTIONS_URL_TEMPLATE;
        this.auction = baseUrl + AUCTION_URL_TEMPLATE;
        this.myFolders = baseUrl + MY_FOLDERS_URL_TEMPLATE;
        // Kept verbatim; unlike the page fields, it does not depend on baseUrl.
        this.adesaResult = adesaResult;
        this.photos = baseUrl + PHOTOS_URL_TEMPLATE;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getList() {
        return list;
    }

    public String getManual() {
        return manual;
    }

    public String getVIN() {
        return VIN;
    }

    public String getOptions() {
        return options;
    }

    public String getAuction() {
        return auction;
    }

    public String getMyFolders() {
        return myFolders;
    }

    public String getAdesaResult() {
        return adesaResult;
    }

    public String getPhotos() {return photos; }
}
