/*
 * Declares Retrofit endpoints as methods that each return a Call, which sends nothing until the
 * caller executes or enqueues it. Bodies are sent in three forms: multipart uploads (a file part
 * plus a data or request part, or a PartMap whose keys become part names), a converter-serialised
 * object, or a raw RequestBody. Replies are parsed into JsonObject or model classes. Credentials
 * are passed per call, either as an access_token query parameter or as an Authorization header.
 * That header value is sent exactly as given, so any scheme prefix must already be in it.
 */
package com.renralor.MeetNepali.webutility;

import com.google.gson.JsonObject;
import com.renralor.MeetNepali.wrapper.models.CityResponse;
import com.renralor.MeetNepali.wrapper.models.Country;
import com.renralor.MeetNepali.wrapper.models.RegionResponse;
import com.renralor.MeetNepali.wrapper.models.RequestCity;
import com.renralor.MeetNepali.wrapper.models.UserList;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiConfig {

    @POST("/api/Posts/addPost")
    @Multipart
    Call<JsonObject> PostContract(@Part MultipartBody.Part part, @Part("data") RequestBody bodyid,
                                  @Query("access_token") String jwttoken);

    @POST("/api/Chats/sendImgVdo")
    @Multipart
    Call<JsonObject> PostChatImage(@Part MultipartBody.Part part, @Part("data") RequestBody bodyid,
                                  @Query("access_token") String jwttoken);

    @POST("/api")
    @Multipart
    Call<JsonObject> PostEditprofile(@Part MultipartBody.Part part, @Part("data") RequestBody bodyid,
                                  @Query("access_token") String jwttoken);

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it under the
     * base URL's path instead of from the host root.
     */
    @POST("retrofit_example/upload_image.php")
    @Multipart
    Call<JsonObject> uploadFile(@Part MultipartBody.Part file, @Part("file") RequestBody name);

    @Headers("Accept: application/json")
    @POST("/api")
    @Multipart
    Call<JsonObject> addDiscussion(@Header("Authorization") String token, @Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    @Headers("Accept: application/json")
    @POST("/api")
    @Multipart
    Call<JsonObject> addDiscussionData(@Header("Authorization") String token, @Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);


    @Headers("Accept: application/json")
    @POST("/api")
    @Multipart
    Call<JsonObject> addBusiness(@Header("Authorization") String token, @Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    @Headers("Accept: application/json")
    @POST("/api")
    @Multipart
    Call<JsonObject> addBusinessData(@Header("Authorization") String token, @Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);


    @POST("/api")
    @Multipart
    Call<JsonObject> Updatepostdata(@Header("Authorization") String token, @Part MultipartBody.Part part, @Part("request") RequestBody body);


    @POST("/api")
    @Multipart
    Call<JsonObject> Updatepost(@Header("Authorization") String token, @Part MultipartBody.Part part, @Part("request") RequestBody body);


    @Headers("Accept: application/json")
    @POST("/api")
    Call<JsonObject> addClassifiedData(@Header("Authorization") String token, @Body RequestBody body);



    @POST("/api")
    Call<UserList> GetRecomandedUserData(@Header("Authorization") String token,
                                         @Query("request") String category);

    /**
     * Content-Type comes from the caller, and RequestCity is serialised into the body by the
     * Retrofit instance's converter; the reply must be a JSON array to fill the List.
     */
    @POST("/api")
    Call<List<Country>> GetCountryData(@Header("Authorization") String token,
                                       @Header("Content-Type") String type,
                                       @Body RequestCity requestCity);

    @POST("/api")
    Call<RegionResponse> GetRegionData(@Header("Authorization") String token,
                                       @Query("request") String category);

    @POST("/api")
    Call<CityResponse> GetCityData(@Header("Authorization") String token,
                                       @Query("request") String category);

}
