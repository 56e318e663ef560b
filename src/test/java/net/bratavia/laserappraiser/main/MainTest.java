/*
 * Checks the main screen's buttons, its popup menu, the VIN found on the clipboard and the rating
 * prompt. setUp picks the CAMERON config and a fixed device id, and the page URLs must carry both.
 * main builds the screen with the sign_up_extra flag. openedPage asserts that the next started
 * intent targets the browser screen and returns its url_extra. openMenu, item and choose open the
 * popup and find or click items by id. Menu choices are written to preferences, which later
 * screens built in the same test read back.
 */
package net.bratavia.laserappraiser.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import net.bratavia.laserappraiser.Host;
import net.bratavia.laserappraiser.R;
import net.bratavia.laserappraiser.about.AboutActivity;
import net.bratavia.laserappraiser.browser.BrowserActivity;
import net.bratavia.laserappraiser.keyboard.KeyboardActivity;
import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.UrlConfigEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen: its links, its menu, the clipboard VIN and the rating prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The expected start of every in-app page URL under the CAMERON config.
     */
    private static final String BASE = "http://localhost:8080/waviswrk/";
    private SharedPreferencesHelper preferences;

    @Before
    public void setUp() {
        preferences = Host.preferences();
        preferences.setCurrentUrlConfig(UrlConfigEnum.CAMERON);
        // The id contains a pipe, and the URLs are expected to carry it as is, as in
        // deviceId=device-1|null.
        preferences.setDeviceId("device-1|null");
    }

    private static MainActivity main(boolean signUp) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("sign_up_extra", signUp);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String openedPage(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url_extra");
    }

    /**
     * The popup's list may be its content view itself or a child with android.R.id.list, so both
     * are tried. The function returns null until a ListView is found, and that list is the result.
     */
    private static ListView openMenu(MainActivity main) {
        main.menuClicked(main.binding.buttonMenu);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return Host.await(() -> popup.getContentView().findViewById(android.R.id.list) != null
                ? (ListView) popup.getContentView().findViewById(android.R.id.list)
                : popup.getContentView() instanceof ListView ? (ListView) popup.getContentView() : null);
    }

    /**
     * Throws an AssertionError rather than returning null, so a missing id fails the test at the
     * point of lookup.
     */
    private static MenuItem item(ListView menu, int id) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) menu.getAdapter().getItem(i);
            if (item.getItemId() == id) {
                return item;
            }
        }
        throw new AssertionError("No menu item " + id);
    }

    /**
     * Clicks the row by its position and passes the id as the row id. It is public so that other
     * tests can switch menu items. Unlike item, it returns quietly when no row has the id.
     */
    public static void choose(MainActivity main, int id) {
        ListView menu = openMenu(main);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == id) {
                menu.performItemClick(null, i, id);
                return;
            }
        }
    }

    @Test
    public void linksOpenTheirPagesInTheAppOrTheBrowser() {
        MainActivity main = main(false);
        assertEquals(View.GONE, main.binding.buttonSignup.getVisibility());
        // With the in-app browser as the default, every page opens in the browser screen, and the
        // options URL carries deviceType, deviceId and webView=true.
        main.optionsClicked(null);
        String options = openedPage(main);
        assertTrue(options, options.startsWith(BASE + "wdOptions.jsp?deviceType=Android&"));
        assertTrue(options.contains("&deviceId=device-1|null&") && options.contains("&webView=true&"));
        main.historyClicked(null);
        assertTrue(openedPage(main).startsWith(BASE + "wdVinList.jsp?"));
        main.auctionClicked(null);
        assertTrue(openedPage(main).startsWith(BASE + "auctionSearch.jsp?"));
        main.yearMakeModelClicked(null);
        assertTrue(openedPage(main).startsWith(BASE + "wdVinDrillDown.jsp?"));
        main.myFoldersClicked(null);
        assertTrue(openedPage(main).startsWith(BASE + "wdFolders.jsp?"));
        main.manualInputClicked(null);
        assertEquals(KeyboardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Help and share leave the app: help views a fixed support address, and share starts a
        // view action.
        main.helpClicked(null);
        assertEquals("http://www.vehicle-tool.example/support", shadowOf(main).getNextStartedActivity().getDataString());
        main.shareClicked(null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        // Choosing the browser item makes later pages open outside the app, so auction now starts
        // a plain view intent whose URL says webView=false.
        choose(main, R.id.internalbrowser);
        main.auctionClicked(null);
        Intent outside = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertTrue(outside.getDataString().startsWith(BASE + "auctionSearch.jsp?"));
        assertTrue(outside.getDataString().contains("&webView=false&"));
    }

    @Test
    public void signUpShowsWhenOfferedAndOpensInTheApp() {
        // Even with the outside browser chosen, sign-up still opens in the app's browser screen,
        // and its URL ends with caller=home.
        preferences.setUseExternalBrowser(true);
        MainActivity main = main(true);
        assertEquals(View.VISIBLE, main.binding.buttonSignup.getVisibility());
        main.signUpClicked(main.binding.buttonSignup);
        String page = openedPage(main);
        assertTrue(page.startsWith(BASE + "account.jsp?action=signup&deviceId=device-1|null&"));
        assertTrue(page.endsWith("&caller=home"));
    }

    @Test
    public void menuShowsItsStatesAndEachItemActs() {
        MainActivity main = main(false);
        ListView menu = openMenu(main);
        // Defaults: the browser item's title reads as in-app viewing, the hardware item is checked
        // and text recognition is not.
        assertEquals(main.getString(R.string.browser_viewing), item(menu, R.id.internalbrowser).getTitle().toString());
        assertTrue(item(menu, R.id.hardware_xl).isChecked());
        assertFalse(item(menu, R.id.ocrEnabled).isChecked());

        // Choosing a site both shows a toast and stores the config. The next options page then
        // starts from the production base instead of BASE.
        choose(main, R.id.prd);
        assertEquals("PRD site is now active!", ShadowToast.getTextOfLatestToast());
        assertEquals(UrlConfigEnum.PRD, preferences.getCurrentUrlConfig());
        main.optionsClicked(null);
        assertTrue(openedPage(main).startsWith("https://andprd.vehicletoolservices.example/wavisprd/wdOptions.jsp?"));
        choose(main, R.id.stg);
        assertEquals(UrlConfigEnum.STG, preferences.getCurrentUrlConfig());
        assertEquals("STG site is now active!", ShadowToast.getTextOfLatestToast());

        // Each of the three checkable items flips its stored preference. A menu opened again shows
        // the new values in its title and checks.
        choose(main, R.id.internalbrowser);
        choose(main, R.id.hardware_xl);
        choose(main, R.id.ocrEnabled);
        assertTrue(preferences.getUseExternalBrowser());
        assertFalse(preferences.getHardwareXlState());
        assertTrue(preferences.getOcrEnabled());
        menu = openMenu(main);
        assertEquals(main.getString(R.string.app_viewing), item(menu, R.id.internalbrowser).getTitle().toString());
        assertFalse(item(menu, R.id.hardware_xl).isChecked());
        assertTrue(item(menu, R.id.ocrEnabled).isChecked());

        choose(main, R.id.about);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The about screen is built from the intent that main started. Its text joins the version,
        // the device id and the model on three lines.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        String text = ((android.widget.TextView) screen.findViewById(R.id.versionText)).getText().toString();
        assertEquals("Version: 3.2.1\nDevice ID: device-1|null\nModel: " + android.os.Build.MODEL, text);
    }

    @Test
    public void copiedVinRaisesTheAlertOnceAndAppraiseOpensItsPage() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Clip text with no VIN raises no alert when a main screen starts.
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "no vehicle here"));
        MainActivity main = main(false);
        Host.await(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        clipboard.setPrimaryClip(ClipData.newPlainText("note", "Stock 1HGCM82633A004352 blue"));
        // The clip is read when a main screen starts, so a new screen is built to pick up the VIN
        // inside the text, and that raises the alert.
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog alert = Host.await(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals(main.getString(R.string.vin_was_detected), shadowOf(alert).getMessage().toString());
        ShadowAlertDialog.reset();

        // The same clip raises no alert on the next start, while a different VIN does.
        MainActivity again = main(false);
        Host.await(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "1M8GDM9AXKP042788"));
        again = main(false);
        alert = Host.await(ShadowAlertDialog::getLatestAlertDialog);
        // The positive button opens that VIN's data page in the app.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> true);
        String page = openedPage(again);
        assertTrue(page, page.startsWith(BASE + "wdVinData.jsp?") && page.contains("&vin=1M8GDM9AXKP042788&"));
    }

    @Test
    public void ratingPromptShowsWhenDueAndItsButtonsAct() {
        // The prompt is made due with the flag set, a last prompt three days back and a run count
        // of 3. The thresholds themselves are not checked here.
        long threeDaysAgo = System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000;
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        // For each button, matched by index i: positive opens the store page and stops later
        // prompts, negative does neither, and neutral stops prompts without opening anything.
        boolean[] stillShown = {false, true, false};
        for (int i = 0; i < buttons.length; i++) {
            preferences.setShouldShowRatePopup(true);
            preferences.setLastRatePopup(threeDaysAgo);
            preferences.setRateAppExecutionsCount(3);
            MainActivity main = main(false);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(main.getString(R.string.rate_laser_appraiser), shadowOf(dialog).getTitle().toString());
            dialog.getButton(buttons[i]).performClick();
            Host.await(() -> true);
            assertEquals(stillShown[i], preferences.getShouldShowRatePopup());
            Intent market = shadowOf(main).getNextStartedActivity();
            assertEquals(i == 0 ? "market://details?id=net.bratavia.laserappraiser" : null,
                    market == null ? null : market.getDataString());
            ShadowAlertDialog.reset();
        }
        // Not due: the last prompt was just shown.
        preferences.setShouldShowRatePopup(true);
        // setLastRatePopup is not called again, so the time the screen stored when it last showed
        // the prompt decides, and that keeps the prompt from being due.
        preferences.setRateAppExecutionsCount(3);
        main(false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
