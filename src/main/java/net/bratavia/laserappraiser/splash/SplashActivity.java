/*
 * Hosts the splash screen: it registers itself as the presenter's view, starts the rating-count
 * update and the device-id and account check, then performs whichever navigation the presenter
 * chooses. Main and login starts are posted on a Handler after the presenter's delay and then
 * finish the splash, while an internal URL opens the browser and finishes at once.
 */
package net.bratavia.laserappraiser.splash;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import net.bratavia.laserappraiser.browser.BrowserActivity;
import net.bratavia.laserappraiser.databinding.ActivitySplashBinding;
import net.bratavia.laserappraiser.login.LoginActivity;
import net.bratavia.laserappraiser.main.MainActivity;

public class SplashActivity extends AppCompatActivity  implements SplashView {

    @Inject
    SplashPresenter presenter;

    ActivitySplashBinding binding;

    /**
     * Created with the activity on the main thread, so posted navigation runs on the main looper
     * and onDestroy can remove it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, as dagger-android requires, so the presenter
        // field is set before any lifecycle work.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view is attached before the check starts, so the presenter's response callbacks have
        // a target.
        presenter.attachView(this);
        presenter.updateRatingCount();
        presenter.generateDeviceIdAndInit();
    }

    @Override
    public void startMainActivity(long delay, boolean showSignUpNowMessage){
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                MainActivity.startMainActivity(SplashActivity.this, showSignUpNowMessage);
                SplashActivity.this.finish();
            }
        }, delay);
    }

    @Override
    public void startLoginActivity(boolean offerTrial, boolean offerSignUp, long delay) {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                LoginActivity.startLogin(SplashActivity.this, offerTrial, offerSignUp);
                SplashActivity.this.finish();
            }
        }, delay);
    }

    @Override
    public void openUrlInternal(String url) {
        BrowserActivity.startBrowser(this, url);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view, cancels the request and drops a pending start, so neither a late
        // response nor the splash delay can navigate from a destroyed activity.
        presenter.detachView();
        handler.removeCallbacksAndMessages(null);
    }
}
