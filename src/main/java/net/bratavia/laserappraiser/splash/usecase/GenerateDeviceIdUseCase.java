/*
 * Makes sure a device id is stored in shared preferences. When none is saved, it derives one from
 * the Android secure ID and stores it. The work runs on the IO scheduler, and true is emitted on
 * the main thread.
 */
package net.bratavia.laserappraiser.splash.usecase;

import android.content.ContentResolver;
import android.provider.Settings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;

public class GenerateDeviceIdUseCase {
    private ContentResolver contentResolver;
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Inject
    public GenerateDeviceIdUseCase(ContentResolver contentResolver,
            SharedPreferencesHelper sharedPreferencesHelper) {

        this.contentResolver = contentResolver;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    public Observable<Boolean> generateDeviceIdObs() {
        return Observable.fromCallable(this::generateDeviceIdExec)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private boolean generateDeviceIdExec() {
        // A stored, non-empty id is kept as it is, so the id is created once and then reused.
        if (!sharedPreferencesHelper.getDeviceId().equals("")) {
            return true;
        }
        else {
            String secureId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
            // The id is the secure ID followed by "|null", so "abc" becomes "abc|null"; a null
            // secure ID gives "null|null" through string concatenation.
            String deviceId = (secureId + "|" + "null");
            sharedPreferencesHelper.setDeviceId(deviceId);
        }
        return true;
    }
}
