/*
 * Lets JavaScript in a WebView log Firebase Analytics events through one bridge method.
 */
package net.bratavia.laserappraiser.browser;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Exposed to JavaScript so web pages can log Firebase Analytics events.
 */
public class WebAppInterface {
    Context mContext;
    FirebaseAnalytics mFirebaseAnalytics;

    public WebAppInterface(Context c) {
        mContext = c;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);

    }

    /**
     * The annotation makes the method callable from page JavaScript;
     * trackEvent('share','item','car') logs the event share with the single parameter item=car.
     */
    @JavascriptInterface
    public void trackEvent(String eventName, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }
}
