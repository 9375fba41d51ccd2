/*
 * Declares the remote service's HTTP endpoints as Retrofit suspend functions. JBRetrofit turns the
 * interface into an implementation bound to a base URL, and each relative path here resolves
 * against that URL. Most methods return Response, so callers read the status and body()
 * themselves. The shared client's interceptor adds the user-agent, language and authorization
 * headers, so only updateUserSettings declares headers of its own.
 */
package com.quarinia.audio.network

import com.quarinia.audio.network.models.JBEvent
import com.quarinia.audio.network.models.JaybirdBanner
import com.quarinia.audio.network.models.JaybirdDiscoverSection
import com.quarinia.audio.network.models.JaybirdFirmware
import com.quarinia.audio.network.models.JaybirdGenre
import com.quarinia.audio.network.models.JaybirdNewsfeedCreated
import com.quarinia.audio.network.models.JaybirdNewsfeedMarkersSeen
import com.quarinia.audio.network.models.JaybirdNewsfeedSubscribe
import com.quarinia.audio.network.models.JaybirdNewsfeedsAssociated
import com.quarinia.audio.network.models.JaybirdPasswords
import com.quarinia.audio.network.models.JaybirdPreset
import com.quarinia.audio.network.models.JaybirdStory
import com.quarinia.audio.network.models.JaybirdTokenGrantResponse
import com.quarinia.audio.network.models.JaybirdUserData
import com.quarinia.audio.network.models.JaybirdUserInfo
import com.quarinia.audio.network.models.JaybirdUserSettings
import com.quarinia.audio.network.models.SharedPreset

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface IJBApiService {
    /**
     * The id fills the path and the locale is sent as a query parameter. For example, id "a" with
     * locale "en" requests banners/a?locale=en.
     */
    @GET("banners/{id}")
    suspend fun getBanners(@Path("id") id: String, @Query("locale") locale: String): Response<List<JaybirdBanner>>

    /**
     * Because headset is marked encoded, the model string goes into the query unescaped, so the
     * caller must percent-encode spaces or reserved characters first.
     */
    @GET("newsfeed/")
    suspend fun getStories(@Query("locale") locale: String, @Query("headset", encoded = true) headsetModel: String): Response<List<JaybirdStory>>

    @POST("newsfeed/")
    suspend fun createNewsfeed(): Response<JaybirdNewsfeedCreated>

    /**
     * The user comes from the "self" path segment and the Authorization header, not from an
     * argument. Without a stored token the interceptor sends no credentials.
     */
    @POST("newsfeed/{newsfeedId}/user/self")
    suspend fun associateNewsfeed(@Path("newsfeedId") newsfeedId: String,): Response<JaybirdNewsfeedsAssociated>

    /**
     * Unlike most methods here, this one and updateNewsfeed declare no return type, so callers get
     * no Response and cannot inspect the status code.
     */
    @POST("newsfeed/{newsfeedId}/subscription/")
    suspend fun subscribeNewsfeed(@Path("newsfeedId") newsfeedId: String, @Body body: JaybirdNewsfeedSubscribe)

    @POST("newsfeed/{newsfeedId}")
    suspend fun updateNewsfeed(@Path("newsfeedId") newsfeedId: String, @Body body: JaybirdNewsfeedMarkersSeen)

    /**
     * Returns every firmware entry for the model. The device value is sent as a query parameter.
     */
    @GET("headset/{model}/ota")
    suspend fun getAllFirmware(@Path("model") model: String, @Query("device") device: String): Response<List<JaybirdFirmware>>

    /**
     * Same path plus "/latest". It takes an extra locale query and yields a single entry rather
     * than a list.
     */
    @GET("headset/{model}/ota/latest")
    suspend fun getLatestFirmware(@Path("model") model: String, @Query("locale") locale: String, @Query("device") device: String): Response<JaybirdFirmware>

    @FormUrlEncoded
    @POST("accounts/token")
    suspend fun login(@Field("username") username: String, @Field("password") password: String?, @Field("client_id") clientId: String, @Field("scope") scope: String, @Field("grant_type") grantType: String): Response<JaybirdTokenGrantResponse>

    /**
     * Same endpoint as login, but it exchanges a refresh token. The caller supplies the grant type
     * string.
     */
    @FormUrlEncoded
    @POST("accounts/token")
    suspend fun loginRefresh(@Field("refresh_token") refreshToken: String, @Field("client_id") clientId: String, @Field("grant_type") refreshGrantType: String): Response<JaybirdTokenGrantResponse>

    /**
     * With Response<Unit> only the status code carries meaning, because any body is discarded.
     */
    @POST("accounts/users/")
    suspend fun createAccount(@Body userInfo: JaybirdUserInfo): Response<Unit>

    @POST("accounts/reset")
    suspend fun resetPassword(@Body userData: JaybirdUserData): Response<Unit>

    @POST("accounts/me/password")
    suspend fun changePassword(@Body passwords: JaybirdPasswords): Response<Unit>

    @GET("accounts/me/confirm")
    suspend fun requestUserConfirmationEmail(): Response<Unit>

    /**
     * Each "accounts/me" call identifies the account only through the Authorization header that
     * the interceptor adds.
     */
    @DELETE("accounts/me")
    suspend fun deleteAccount(): Response<Unit>

    @GET("accounts/me")
    suspend fun getUser(): Response<JaybirdUserInfo>

    @PATCH("accounts/me")
    suspend fun updateUser(@Body userInfo: JaybirdUserInfo): Response<JaybirdUserInfo>

    @GET("accounts/me/settings")
    suspend fun getUserSettings(): Response<JaybirdUserSettings>

    /**
     * If-Unmodified-Since makes the update conditional. Under HTTP semantics the server may refuse
     * it with 412 if the settings changed after that date.
     */
    @PATCH("accounts/me/settings")
    suspend fun updateUserSettings(
        @Header("Content-Type") contentType: String = "application/json",
        @Header("If-Unmodified-Since") ifUnmodifiedSinceDate: String,
        @Body settings: JaybirdUserSettings
    ): Response<JaybirdUserSettings>

    /**
     * Sent as a multipart PUT. The caller builds the part, including its name and media type.
     */
    @Multipart
    @PUT("accounts/me/image")
    suspend fun updateUserImage(@Part image: MultipartBody.Part): Response<Unit>

    /**
     * The email is inserted unescaped because of encoded = true, so a character such as "+"
     * reaches the server literally.
     */
    @GET("accounts/search")
    suspend fun searchAccount(@Query(value = "email", encoded = true) email: String): Response<Boolean>

    /**
     * The offset comes from the parameter named current, and the keyword query from the parameter
     * named model.
     */
    @GET("presets/discover/dashboard")
    suspend fun discoverPresetsDashboard(
        @Query(value = "offset", encoded = true) current: Int,
        @Query(value = "limit", encoded = true) limit: Int,
        @Query(value = "locale", encoded = true) locale: String,
        @Query(value = "keyword", encoded = true) model: String
    ): Response<List<JaybirdPreset>>

    @GET("presets/discover")
    suspend fun discoverPresets(@Query(value = "locale", encoded = true) locale: String, @Query(value = "limit", encoded = true) limit: Int): Response<List<JaybirdDiscoverSection>>

    /**
     * Pages through one section with offset and limit, for example offset 20 with limit 10 for the
     * third page of ten.
     */
    @GET("presets/discover/{section}")
    suspend fun getSectionPresets(@Path(value = "section", encoded = true) slug: String, @Query(value = "locale", encoded = true) locale: String, @Query(value = "offset", encoded = true) offset: Int, @Query(value = "limit", encoded = true) limit: Int): Response<List<JaybirdPreset>>

    @GET("genres/")
    suspend fun getAllGenres(): Response<List<JaybirdGenre>>

    @GET("presets/genres/{genre}")
    suspend fun getGenrePresets(@Path(value = "genre", encoded = true) genre: String, @Query(value = "locale", encoded = true) locale: String, @Query(value = "offset", encoded = true) offset: Int, @Query(value = "limit", encoded = true) limit: Int): Response<List<JaybirdPreset>>

    @GET("presets/{presetId}")
    suspend fun getPreset(@Path("presetId") presetId: Long): Response<JaybirdPreset>

    /**
     * Differs from getPreset only by the trailing slash and the extra "k" query parameter.
     */
    @GET("presets/{presetId}/")
    suspend fun getPrivatePreset(@Path("presetId") presetId: Long, @Query(value = "k", encoded = true) publicKey: String): Response<JaybirdPreset>

    @GET("presets/owned-by/{userId}")
    suspend fun getUserPresets(@Path("userId") userId: Long): Response<List<JaybirdPreset>>

    /**
     * Shares its path with getSectionPresets and adds the keyword, orderby and source queries.
     * Unless overridden, source is "user, designated".
     */
    @GET("presets/discover/{section}")
    suspend fun searchPresetsInSection(@Path(value = "section", encoded = true) slug: String, @Query(value = "keyword", encoded = true) model: String, @Query("offset") offset: Int, @Query(value = "limit", encoded = true) limit: Int, @Query(value = "orderby", encoded = true) orderBy: String, @Query(value = "source", encoded = true) sources: String = "user, designated"): Response<List<JaybirdPreset>>

    @GET("presets/")
    suspend fun searchPublicPresets(@Query(value = "keyword", encoded = true) model: String, @Query(value = "offset", encoded = true) offset: Int, @Query("limit") limit: Int, @Query(value = "orderby", encoded = true) orderBy: String, @Query(value = "source", encoded = true) sources: String = "user, designated"): Response<List<JaybirdPreset>>

    @GET("presets/genres/{genre}")
    suspend fun searchPresetsInGenres(@Path(value = "genre", encoded = true) slug: String, @Query(value = "keyword", encoded = true) model: String, @Query(value = "offset", encoded = true) offset: Int, @Query(value = "limit", encoded = true) limit: Int, @Query(value = "orderby", encoded = true) orderBy: String, @Query(value = "source", encoded = true) sources: String = "user, designated"): Response<List<JaybirdPreset>>

    /**
     * The preset becomes the JSON body and the userId fills the path. Parameter order does not
     * affect the request.
     */
    @POST("presets/owned-by/{userId}")
    suspend fun backupUserPreset(@Body preset: JaybirdPreset, @Path("userId") userId: Long): Response<JaybirdPreset>

    /**
     * Same owner path with a "/personal" suffix.
     */
    @POST("presets/owned-by/{userId}/personal")
    suspend fun backupPersonalUserPreset(@Path("userId") userId: Long, @Body preset: JaybirdPreset): Response<JaybirdPreset>

    /**
     * Partial update by preset id. The returned preset is the server's version after the change.
     */
    @PATCH("presets/{presetId}/")
    suspend fun updateUserPreset(@Path("presetId") presetId: Long, @Body preset: JaybirdPreset): Response<JaybirdPreset>

    @DELETE("presets/{presetId}/")
    suspend fun deleteUserPreset(@Path("presetId") presetId: Long): Response<Unit>

    /**
     * The response body is the list of preset ids, decoded by Gson into an ArrayList.
     */
    @GET("presets/liked-by/{userId}")
    suspend fun getLikedPresetIdsForUser(@Path("userId") userId: Long): Response<ArrayList<Long>>

    /**
     * Sends many ids in one JSON array body, unlike likePreset, which sends one id in the path.
     */
    @POST("presets/liked-by/{userId}/")
    suspend fun addPresetLikesForUser(@Body presetIds: List<Long>, @Path("userId") userId: Long): Response<Unit>

    @POST("presets/{presetId}/download/")
    suspend fun notifyDownloadOccurrence(@Path("presetId") presetId: Long): Response<Unit>

    @POST("presets/{presetId}/like")
    suspend fun likePreset(@Path("presetId") presetId: Long): Response<Unit>

    @DELETE("presets/{presetId}/like/")
    suspend fun unLikePreset(@Path("presetId") presetId: Long): Response<Unit>

    @GET("presets/{presetid}/share")
    suspend fun getPresetShareLink(@Path("presetid") presetId: Long): Response<SharedPreset>

    @POST("presets/{presetId}/profanity")
    suspend fun reportOffensive(@Path("presetId") presetId: Long): Response<Unit>

    /**
     * Sends a batch of events as one JSON array under the device id. Callers use analyticService,
     * which points at a different base URL.
     */
    @POST("events/{deviceId}")
    suspend fun sendEvents(@Path("deviceId") deviceId: String, @Body events: List<JBEvent>): Response<Unit>
}
