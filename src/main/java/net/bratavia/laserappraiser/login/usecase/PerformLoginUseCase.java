/*
 * Issues the two login requests, by password and by biometric, against the service at the current
 * base URL. Each returns the raw HTTP response as an Observable. Both requests send the same
 * device ID, the "auth" action, the "Android" platform tag and the version name. A new service
 * instance is built for each call, and the URL and device ID are read at call time.
 */
package net.bratavia.laserappraiser.login.usecase;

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

public class PerformLoginUseCase {

    private final SharedPreferencesHelper sharedPreferencesHelper;
    private final URLHelper urlHelper;
    private final PackageInfo pInfo;

    @Inject
    PerformLoginUseCase(SharedPreferencesHelper sharedPreferencesHelper,
                               URLHelper urlHelper,
                               PackageInfo pInfo) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.urlHelper = urlHelper;
        this.pInfo = pInfo;
    }

    /**
     * The argument order differs from the reset call: platform and version come before the
     * username and password. Work runs on the IO scheduler and results arrive on the main thread.
     */
    public Observable<Response<ResponseBody>> performLoginObs(String username, String password) {
        return LAServiceHelper.createLAService(urlHelper.getBaseUrl()).performLogin(sharedPreferencesHelper.getDeviceId(),
            "auth",
            "Android",
            pInfo.versionName,
            username,
            password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends no username or password. The final argument is the literal "biometric", next to the
     * same device ID and version fields.
     */
    public Observable<Response<ResponseBody>> performLoginBiometricObs() {
        return LAServiceHelper.createLAService(urlHelper.getBaseUrl()).performLoginBiometric(sharedPreferencesHelper.getDeviceId() ,
                "auth",
                "Android",
                pInfo.versionName,
                "biometric")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
