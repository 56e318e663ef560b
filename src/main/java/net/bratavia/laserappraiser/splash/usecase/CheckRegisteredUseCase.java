/*
 * Runs the same registration check as CheckAccountUseCase: it sends the stored device id, "check",
 * "Android" and the version name to the backend. The request subscribes on the IO scheduler and
 * delivers on the main thread. Building the service is split into the public createLAService,
 * which derives it from the helper's base URL.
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
import net.bratavia.laserappraiser.shared.retrofit.LAService;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CheckRegisteredUseCase {
    /**
     * These fields are set once by the injected constructor and are never reassigned in this
     * class.
     */
    private PackageInfo pInfo;
    private URLHelper urlHelper;
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Inject
    CheckRegisteredUseCase(SharedPreferencesHelper sharedPreferencesHelper, URLHelper urlHelper, PackageInfo pInfo) {
        this.urlHelper = urlHelper;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.pInfo = pInfo;
    }

    public Observable<Response<ResponseBody>> checkRegisterStatusObs() {
        // Each call goes through createLAService, so it uses whatever base URL the helper returns
        // at that moment.
        return createLAService()
                .checkRegisteredStatus(sharedPreferencesHelper.getDeviceId(), "check", "Android", pInfo.versionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit, so no connections are pooled between
     * calls. The RxJava2 adapter lets the service return an Observable.
     */
    public LAService createLAService() {
        return LAServiceHelper.createLAService(urlHelper.getBaseUrl());
    }
}
