/*
 * Sends a password-reset request to the service and hands back the raw HTTP response as an
 * Observable. The base URL and device ID are read from their helpers on each call, and a new
 * service object is created for every request, so a changed server setting applies to the next
 * call.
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

public class ForgotPasswordUseCase {

    private final URLHelper urlHelper;
    private final SharedPreferencesHelper sharedPreferencesHelper;
    private final PackageInfo pInfo;

    @Inject
    ForgotPasswordUseCase(SharedPreferencesHelper sharedPreferencesHelper,
                          URLHelper urlHelper,
                          PackageInfo pInfo) {
        this.urlHelper = urlHelper;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.pInfo = pInfo;
    }

    /**
     * The request carries the stored device ID, the fixed action "reset", the user's entry, the
     * platform tag "Android" and the installed version name. The network work runs on the IO
     * scheduler and results are delivered on the main thread.
     */
    public Observable<Response<ResponseBody>> callForgotPassword(String usernameOrEmail) {
        return LAServiceHelper.createLAService(urlHelper.getBaseUrl()).forgotPasswordCall(sharedPreferencesHelper.getDeviceId(),
                "reset",
                usernameOrEmail,
                "Android",
                pInfo.versionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
