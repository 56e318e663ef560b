/*
 * Home screen that sends the user to scanning, manual entry, history, auction, folders and
 * settings, and shows the dialogs its presenter asks for. onCreate injects and attaches the
 * presenter, requests the rating check, then decides whether to show the sign-up button from the
 * launch extra or a deep-link parameter. onResume asks the presenter to check the clipboard. Most
 * click handlers forward to the presenter, which calls back through the MainView methods such as
 * showPopupMenu or openUrlInternal. The scanner opens only after camera permission is granted, and
 * the presenter is detached in onDestroy.
 */
package net.bratavia.laserappraiser.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import net.bratavia.laserappraiser.R;
import net.bratavia.laserappraiser.about.AboutActivity;
import net.bratavia.laserappraiser.browser.BrowserActivity;
import net.bratavia.laserappraiser.databinding.ActivityMainBinding;
import net.bratavia.laserappraiser.keyboard.KeyboardActivity;
import net.bratavia.laserappraiser.scanner.CaptureActivity;
import net.bratavia.laserappraiser.shared.UrlConfigEnum;

public class MainActivity extends AppCompatActivity implements MainView {

    /**
     * Intent URI schemes checked in checkScheme: the first starts a scan at once, the second can
     * turn on the sign-up offer.
     */
    private static final String LA_SCAN_SCHEME = "lascan";
    private static final String LA_BRB_SCHEME = "labrb";
    private static final String SIGN_UP_EXTRA = "sign_up_extra";
    /**
     * Request code matched in onRequestPermissionsResult to recognise the camera request.
     */
    private static final int CAMERA_REQUEST = 345;

    /**
     * Inflated in onCreate. showPopupMenu anchors the popup on its menu button.
     */
    ActivityMainBinding binding;
    @Inject
    MainPresenter presenter;

    /**
     * Starts false, so the sign-up button is hidden unless the extra or a deep link sets this true
     * before the check at the end of onCreate.
     */
    private boolean showSignUp = false;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Launching with true shows the sign-up button, since an intent built here carries no scheme
     * that could override the flag.
     */
    public static void startMainActivity(Context context, boolean signUp) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(SIGN_UP_EXTRA, signUp);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate fills the presenter field before any restored fragments
        // or later steps can reach it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Attaching first means the presenter already holds this view if showRatingIfNecessary
        // needs to show the rating dialog.
        presenter.attachView(this);
        presenter.showRatingIfNecessary();

        // Without the extra, showSignUp keeps its false default.
        if (getIntent().hasExtra(SIGN_UP_EXTRA)) {
            showSignUp = getIntent().getBooleanExtra(SIGN_UP_EXTRA, false);
        }
        // Runs after the extra is read, so a labrb link with data replaces whatever the extra
        // said. A lascan link goes straight into the camera and scanner flow.
        checkScheme();

        // Only hides the button; it is never made visible here, so when showSignUp is true the
        // layout's own visibility applies.
        if (!showSignUp) {
            binding.buttonSignup.setVisibility(View.GONE);
        }
    }

    private void checkScheme() {
        // A null scheme, as from startMainActivity, skips both branches.
        String scheme = getIntent().getScheme();
        if (scheme != null) {
            if (scheme.equals(LA_SCAN_SCHEME)) {
                // Passing null is harmless because scanClicked never reads its view argument.
                scanClicked(null);
            } else if (scheme.equals(LA_BRB_SCHEME) && getIntent().getData() != null) {
                // Uri.getBooleanQueryParameter returns false for a missing parameter or for
                // "false" or "0", and true for any other value. For example, offerSignup=1 shows
                // the button, while a link without it hides the button even if the extra was true.
                showSignUp = getIntent().getData().getBooleanQueryParameter("offerSignup", false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the clipboard is looked at again each
        // time the user returns to this screen.
        presenter.checkClipboard();
    }

    /**
     * Public, void and taking one View: the signature an android:onClick attribute requires. The
     * view itself is not read.
     */
    @SuppressWarnings("unused")
    public void shareClicked(View view) {
        // Hands the page to an outside app through openUrlExternal, which does nothing if no app
        // can open it.
        openUrlExternal("https://vehicle-tool.example/dealer-referral");
    }

    @SuppressWarnings("unused")
    public void optionsClicked(View view) {
        presenter.optionsClicked();
    }

    @SuppressWarnings("unused")
    public void helpClicked(View view) {
        openUrlExternal("http://www.vehicle-tool.example/support");
    }

    @SuppressWarnings("unused")
    public void historyClicked(View view) {
        presenter.historyClicked();
    }

    @SuppressWarnings("unused")
    public void auctionClicked(View view) {
        presenter.auctionClicked();
    }

    @SuppressWarnings("unused")
    public void yearMakeModelClicked(View view) {
        presenter.yearMakeModelClicked();
    }

    @SuppressWarnings("unused")
    public void myFoldersClicked(View view) {
        presenter.myFoldersClicked();
    }

    @SuppressWarnings("unused")
    public void manualInputClicked(View view) {
        // Manual entry opens KeyboardActivity directly, without going through the presenter.
        startActivity(new Intent(this, KeyboardActivity.class));
    }

    @SuppressWarnings("unused")
    public void signUpClicked(View view) {
        presenter.prepareSignUp();
    }

    @SuppressWarnings("unused")
    public void scanClicked(View view) {
        // Permission is checked on every tap. If already granted the scanner opens at once;
        // otherwise the system prompt appears and onRequestPermissionsResult decides what follows.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            requestCameraPermission();
        } else {
            startScanner();
        }
    }

    @SuppressWarnings("unused")
    public void menuClicked(View view) {
        presenter.preparePopUpMenu();
    }

    /**
     * Maps each popup item id to an action. About opens its screen, the six site ids switch the
     * presenter's URL config and show a toast, and the last three toggle presenter settings. Any
     * other id matches no case and does nothing.
     */
    private void handlePopupItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about:
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.dan:
                presenter.setUrlConfig(UrlConfigEnum.DAN);
                // The toast reuses the item's title, so a title of Test produces "Test site is now
                // active!".
                showSiteActiveToast(item.getTitle());
                break;
            case R.id.prd:
                presenter.setUrlConfig(UrlConfigEnum.PRD);
                showSiteActiveToast(item.getTitle());
                break;
            case R.id.stg:
                presenter.setUrlConfig(UrlConfigEnum.STG);
                showSiteActiveToast(item.getTitle());
                break;
            case R.id.dev:
                presenter.setUrlConfig(UrlConfigEnum.DEV);
                showSiteActiveToast(item.getTitle());
                break;
            case R.id.tst:
                presenter.setUrlConfig(UrlConfigEnum.TST);
                showSiteActiveToast(item.getTitle());
                break;
            case R.id.scott:
                presenter.setUrlConfig(UrlConfigEnum.SCOTT);
                showSiteActiveToast(item.getTitle());
                break;
            case R.id.internalbrowser:
                // The new state appears in the menu only the next time showPopupMenu is called
                // with it.
                presenter.toggleBrowserSettingState();
                break;
            case R.id.hardware_xl:
                presenter.toggleHardwareXlState();
                break;
            case R.id.ocrEnabled:
                presenter.toggleOcrEnabled();
                break;
        }
    }

    private void showSiteActiveToast(CharSequence item) {
        Toast.makeText(this, item + " site is now active!", Toast.LENGTH_LONG).show();
    }

    /**
     * The answer comes back to onRequestPermissionsResult tagged with CAMERA_REQUEST.
     */
    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are passed to super and otherwise ignored.
        if (requestCode == CAMERA_REQUEST) {
            // Android delivers an empty grantResults array when the request is interrupted; that
            // case is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanner();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showRationaleDialog();
            } else {
                showRationaleFinishDialog();
            }
        }
    }

    private void showRationaleFinishDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.camera_rationale_finish).setPositiveButton(android.R.string.ok, null).show();
    }

    private void showRationaleDialog() {
        // Grant sends the request again, so any further denial comes back through
        // onRequestPermissionsResult.
        new AlertDialog.Builder(this).setMessage(R.string.camera_rationale).setPositiveButton(R.string.grant, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestCameraPermission();
            }
        }).setNegativeButton(android.R.string.cancel, null).show();
    }

    private void startScanner() {
        startActivity(new Intent(this, CaptureActivity.class));
    }

    @Override
    public void openUrlExternal(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Browser.EXTRA_APPLICATION_ID tags the link with this app's package; browsers that honour
        // it reuse one window for links from the same app.
        intent.putExtra("com.android.browser.application_id", getPackageName());
        try {
            // If no app can view the URL, the ActivityNotFoundException is caught and the tap does
            // nothing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void openUrlInternal(String url) {
        // Keeps the page inside the app instead of handing it to another app.
        BrowserActivity.startBrowser(this, url);
    }

    @Override
    public void showRatingDialog() {
        // Cannot be dismissed by Back or an outside tap, so the user must pick a button. Rate now
        // disables future prompts and opens the store, Not really only disables them, and Maybe
        // later just closes and leaves the prompt active.
        new AlertDialog.Builder(this).setTitle(R.string.rate_laser_appraiser).setMessage(R.string.rate_la_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.disableRatePopup();
                        goToMarket();
                    }
                }).setNegativeButton(R.string.maybe_later, null).setNeutralButton(R.string.not_really, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.disableRatePopup();
            }
        }).setCancelable(false).show();
    }

    @Override
    public void showPopupMenu(boolean useExternalBrowser, boolean isHardwareXlEnabled, boolean isOcrSet, UrlConfigEnum urlConfig) {
        // Anchored to the menu button, so the popup opens next to it.
        PopupMenu popup = new PopupMenu(this, binding.buttonMenu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                handlePopupItemClick(item);
                // Returning false reports the click as not consumed; the action has already run in
                // handlePopupItemClick either way.
                return false;
            }
        });

        // Must run before the findItem calls below, which would otherwise get null.
        popup.inflate(R.menu.menu_main);

        MenuItem internalBrowserItem = popup.getMenu().findItem(R.id.internalbrowser);
        // The title reflects the current browser setting, which the internalbrowser item toggles.
        if (useExternalBrowser) {
            internalBrowserItem.setTitle(R.string.app_viewing);
        } else {
            internalBrowserItem.setTitle(R.string.browser_viewing);
        }

        // The checkmarks show the states passed in by the caller, not anything stored in the menu.
        popup.getMenu().findItem(R.id.hardware_xl).setChecked(isHardwareXlEnabled);
        popup.getMenu().findItem(R.id.ocrEnabled).setChecked(isOcrSet);
        popup.show();
    }

    @Override
    public void showVinInClipboardAlert(final String vin) {
        // vin is final so the listener can capture it. Appraise hands it back to the presenter,
        // and Cancel only closes the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.clipboard_vin).setMessage(R.string.vin_was_detected).setPositiveButton(R.string.appraise, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.browseClipboardVin(vin);
            }
        }).setNegativeButton(android.R.string.cancel, null).show();
    }

    private void goToMarket() {
        // A market: URI opens this package's page in a store app, if one is installed.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags keep the store page out of this app's back stack, so Back from the store
        // returns here.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // With no app that handles market: links, the same listing opens as a Play Store web
            // page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the link set up in onCreate, so the presenter no longer holds this destroyed
        // activity.
        presenter.detachView();
    }
}
