/*
 * Declares the Retrofit endpoints, resolved against the client's base URL, for account checks,
 * login, password recovery and photo upload. Every method returns an Observable of the raw
 * Response, so an HTTP error status still arrives as an emitted item that callers must test with
 * isSuccessful, while transport failures go to onError.
 */
package net.bratavia.laserappraiser.shared.retrofit;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface LAService {

    @GET("account.jsp")
    Observable<Response<ResponseBody>> checkRegisteredStatus(@Query("deviceId")String deviceId, @Query("action")String action, @Query("deviceType")String deviceType, @Query("appVersion")String appVersion);

    /** The password goes in the form body, so it stays out of the URL and its logs. */
    @FormUrlEncoded
    @POST("account.jsp")
    Observable<Response<ResponseBody>> performLogin(@Query("deviceId")String deviceId, @Query("action")String action, @Query("deviceType")String deviceType, @Query("appVersion")String appVersion, @Query("login")String login, @Field("password")String password);

    @GET("account.jsp")
    Observable<Response<ResponseBody>> performLoginBiometric(@Query("deviceId")String deviceId, @Query("action")String action, @Query("deviceType")String deviceType, @Query("appVersion")String appVersion, @Query("login")String login);

    /**
     * Query order here differs from the other account calls, with login before deviceType, so
     * positional arguments must follow this signature.
     */
    @GET("account.jsp")
    Observable<Response<ResponseBody>> forgotPasswordCall(@Query("deviceId")String deviceId, @Query("action")String action, @Query("login")String login, @Query("deviceType")String deviceType, @Query("appVersion")String appVersion);

    /**
     * Sends two multipart parts, the image and a JSON string, in one POST; the caller sets each
     * part's name and content type when it builds the Part.
     */
    @Multipart
    @POST("wdPhotoUpload.jsp")
    Observable<Response<ResponseBody>> postImage(@Part MultipartBody.Part image, @Part MultipartBody.Part jsonString);

}
