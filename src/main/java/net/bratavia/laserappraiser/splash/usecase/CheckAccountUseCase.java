/*
 * Builds an observable that asks the backend service whether this device is registered. It sends
 * the stored device id, the action "check", the platform "Android" and the app's version name. The
 * request runs on the IO scheduler, and results arrive on the main thread.
 */
package net.bratavia.laserappraiser.splash.usecase;

import android.content.pm.PackageInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.bratavia.laserappraiser.shared.LAServiceHelper;
import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.URLHelper;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CheckAccountUseCase {
    private final PackageInfo pInfo;
    private final URLHelper urlHelper;
    private final SharedPreferencesHelper sharedPreferencesHelper;

    @Inject
    CheckAccountUseCase(
        SharedPreferencesHelper sharedPreferencesHelper, URLHelper urlHelper, PackageInfo pInfo) {
        this.urlHelper = urlHelper;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.pInfo = pInfo;
    }

    public Observable<Response<ResponseBody>> checkRegisterStatusObs() {
        // The service, device id and version name are all taken when this method is called, not
        // when the observable is subscribed to.
        return LAServiceHelper.createLAService(urlHelper.getBaseUrl())
            .checkRegisteredStatus(
                sharedPreferencesHelper.getDeviceId(), "check", "Android", pInfo.versionName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
