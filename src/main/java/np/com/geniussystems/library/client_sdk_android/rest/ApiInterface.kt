/*
 * Declares the Retrofit service contract for the SDK's backend calls, with each abstract method
 * mapping one HTTP verb and URL template to a typed result that Retrofit implements at runtime
 * from the annotations. Most endpoints identify the caller through reseller, subscriber and serial
 * path segments, which Retrofit fills by matching each @Path name, not by parameter position.
 * Methods returning Call send nothing until execute or enqueue is invoked, and each Call runs
 * once. Methods returning Single send when subscribed and need an RxJava call adapter registered
 * on the Retrofit builder. Paths starting with a slash resolve from the host root, and the others
 * resolve under the base URL's path.
 */
package np.com.geniussystems.library.client_sdk_android.rest

import io.reactivex.Single


import servicerecord.UserServiceRecordRequest

import java.util.ArrayList

import np.com.geniussystems.library.client_sdk_android.model.AppUpdateConfig
import np.com.geniussystems.library.client_sdk_android.model.DynamicMenuItems
import np.com.geniussystems.library.client_sdk_android.model.MessageModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelResponseWithMessage
import np.com.geniussystems.library.client_sdk_android.model.channel.NimbleToken
import np.com.geniussystems.library.client_sdk_android.model.displayname.DisplayNameResponse
import np.com.geniussystems.library.client_sdk_android.model.fcm.FcmDetailsModel
import np.com.geniussystems.library.client_sdk_android.model.forgotpassword.ResetPasswordRequest
import np.com.geniussystems.library.client_sdk_android.model.forgotpassword.ResetPasswordResponse
import np.com.geniussystems.library.client_sdk_android.model.hoteldetail.HotelDetailResponse
import np.com.geniussystems.library.client_sdk_android.model.initiallogin.LoginDataItems
import np.com.geniussystems.library.client_sdk_android.model.login.DexLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.GoogleLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.HotelUserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.LoginBackgroundModel
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.NCellLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.NTHotelUserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.NTSmartUserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.PhoneLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.RefreshTokenModel
import np.com.geniussystems.library.client_sdk_android.model.login.UserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieCategoryModel
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieDetailModel
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieList
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieSubCategory
import np.com.geniussystems.library.client_sdk_android.model.movie.Screenshot
import np.com.geniussystems.library.client_sdk_android.model.movie.UserCategories
import np.com.geniussystems.library.client_sdk_android.model.movie.UserServiceRecordResponse
import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.TvShowsByGenreModel
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.TvShowsCategoryModel
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ChildrenItem
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories.TvShowSubCategory
import np.com.geniussystems.library.client_sdk_android.model.notification.HotelNotificationModel
import np.com.geniussystems.library.client_sdk_android.model.notification.NotificationCount
import np.com.geniussystems.library.client_sdk_android.model.notification.NotificationListModel
import np.com.geniussystems.library.client_sdk_android.model.notification.NotificationResultMessage
import np.com.geniussystems.library.client_sdk_android.model.ntcLogin.NTStatusCheckResponse
import np.com.geniussystems.library.client_sdk_android.model.parseapi.Categories
import np.com.geniussystems.library.client_sdk_android.model.parseapi.ConfigData
import np.com.geniussystems.library.client_sdk_android.model.parseapi.UserServiceRecord
import np.com.geniussystems.library.client_sdk_android.model.popupmessage.PopupMessageModel
import np.com.geniussystems.library.client_sdk_android.model.remote.RemoteCodeModel
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel
import np.com.geniussystems.library.client_sdk_android.model.screenidlesetting.ScreenIdleSetting
import np.com.geniussystems.library.client_sdk_android.model.session.LogoutResponseModel
import np.com.geniussystems.library.client_sdk_android.model.session.SessionDelete
import np.com.geniussystems.library.client_sdk_android.model.session.SessionModel
import np.com.geniussystems.library.client_sdk_android.model.session.SessionResponse
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupEmailOtpBody
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupEmailOtpValidateBody
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupFormRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupResendRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupValidateRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormResponse
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupResendRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupValidateRequest
import np.com.geniussystems.library.client_sdk_android.model.subscriberdetails.update.AppUpdateStatus
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.OtpRequestModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.PhoneOtpRequestModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.PhoneOtpResponseModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.PhoneOtpValidationModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.SubscriberInfoFromPhone
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.optinput.OtpValidateRequestModel
import np.com.geniussystems.library.client_sdk_android.model.tvshows.player.ZenoxResponse
import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.BannerImageModel
import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.globalsearch.GlobalSearchModel

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Several paths appear more than once with different body or result types. Kotlin chooses among
 * the overloads by the argument's static type, so handing a different login or refresh model sends
 * the request to a different endpoint.
 */
interface ApiInterface {

    /**
     * Shares this path with the NTSmartUserLoginModel and PasswordLoginModel overloads below; only
     * the serialized body differs between the three.
     */
    @POST("v2/subscribers/login")
    fun login(@Body body: UserLoginModel?): Call<LoginResponse>

    /**
     * The category segment is fixed in the path, unlike the pid-based record methods further down.
     * Both filters are Int, so they are always sent as query parameters.
     */
    @GET("/resellers/{reseller_id}/subscribers/{subscriber_id}/stbs/{serial}/user-service-categories/17/user-service-records")
    fun getUserServiceRecord(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_id") subscriberId: Int,
        @Path("serial") serial: String?,
        @Query("filter[pid]") pid: Int,
        @Query("filter[identifier]") identifier: Int
    ): Single<UserServiceRecordResponse>

    /**
     * Adds to the same fixed category. With Single<Unit> the subscriber learns only whether the
     * request succeeded, not any parsed content.
     */
    @POST("/resellers/{reseller_id}/subscribers/{subscriber_id}/stbs/{serial}/user-service-categories/17/user-service-records")
    fun addUserServiceRecord(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_id") subscriberId: Int,
        @Path("serial") serial: String?,
        @Body userServiceRecord: UserServiceRecordRequest
    ): Single<Unit>

    /**
     * Targets the same record collection as addUserServiceRecord, but the category comes from pid
     * and the ids are strings, so callers holding Int ids must convert them first.
     */
    @POST("/resellers/{reseller}/subscribers/{subscriber_id}/stbs/{serial}/user-service-categories/{pid}/user-service-records")
    fun addUserServiceRecordForContinueWatching(
        @Path("reseller") reseller: String?,
        @Path("subscriber_id") subscriberId: String?,
        @Path("serial") serial: String?,
        @Path("pid") pid: Int,
        @Body userServiceRecord: UserServiceRecordRequest
    ): Single<Unit>

    /**
     * identifier and pid are declared in a different order from where they appear in the URL.
     * Retrofit binds each by its annotated name, so the placeholders still land correctly.
     */
    @DELETE("/resellers/{reseller_id}/subscribers/{subscriber_id}/stbs/{serial}/user-service-categories/{pid}/user-service-records/{identifier}")
    fun deleteUserServiceRecord(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_id") subscriberId: Int,
        @Path("serial") serial: String?,
        @Path("identifier") identifier: Int,
        @Path("pid") pid: Int
    ): Single<Unit>

    @GET
    suspend fun callBannerImpression(@Url url: String): Response<Unit>

    @POST("subscribers/ncell-login")
    @FormUrlEncoded
    fun getOtpAuth(@Field("mobile") mobile: String): Call<OtpRequestModel>

    /**
     * The HotelUserLoginModel overload posts to this v2 retail path and the NTHotelUserLoginModel
     * overload posts to the v1 path below, yet both decode into LoginResponse.
     */
    @POST("retail-subscribers/accounts/v2/login")
    fun login(@Body user: HotelUserLoginModel): Call<LoginResponse>

    @POST("retail-subscriber/account/v1/login")
    fun login(@Body user: NTHotelUserLoginModel): Call<LoginResponse>

    @POST("v2/subscribers/login")
    fun login(@Body user: NTSmartUserLoginModel): Call<LoginResponse>

    @POST("v2/subscribers/login")
    fun login(@Body user: PasswordLoginModel): Call<LoginResponse>

    /**
     * socialLogin and googleLogin post to the same social-login path and differ only in the body
     * model.
     */
    @POST("v2/subscribers/social-login")
    fun socialLogin(@Body user: UserLoginModel): Call<LoginResponse>

    @POST("v2/subscribers/social-login")
    fun googleLogin(@Body user: GoogleLoginModel): Call<LoginResponse>

    @POST("subscriber/account/v1/login")
    fun dexLogin(@Body user: DexLoginModel): Call<LoginResponse>

    @HTTP(method = "POST", path = "/v2/subscribers/login", hasBody = true)
    fun deleteSession(
        @Body sessionDelete: SessionDelete,
        @Query("type") type: String
    ): Call<LoginResponse>

    /**
     * Same session-removal pattern as deleteSession, applied to the social-login path.
     */
    @HTTP(method = "POST", path = "/v2/subscribers/social-login", hasBody = true)
    fun deleteSessionSocial(
        @Body sessionDelete: SessionDelete,
        @Query("type") type: String
    ): Call<LoginResponse>

    @POST("subscribers/ncell-login/validate/")
    fun nCellLoginWithOtp(@Body ncellLoginModel: NCellLoginModel?): Call<LoginResponse>

    /**
     * Same session-removal pattern as deleteSession, applied to the ncell validate path.
     */
    @HTTP(method = "POST", path = "subscribers/ncell-login/validate", hasBody = true)
    fun deleteSessionNcell(
        @Body sessionDelete: SessionDelete,
        @Query("type") type: String
    ): Call<LoginResponse>

    @POST("subscribers/password/reset")
    fun resetPassword(@Body resetPasswordRequest: ResetPasswordRequest): Call<ResetPasswordResponse>

    /**
     * The parameter order (subscriber, reseller) differs from the URL order (reseller,
     * subscriber), so callers must follow the parameter list. Retrofit writes pid, typed Any?,
     * into the path as its string form and refuses a null path value when it builds the request.
     */
    @POST("/resellers/{reseller}/subscribers/{subscriber_id}/stbs/{serial}/user-service-categories/{pid}/user-service-records")
    fun addRecord(
        @Path("subscriber_id") subscriberId: Int,
        @Path("reseller") reseller: Int,
        @Path("serial") serial: String?,
        @Path("pid") pid: Any?,
        @Body user: UserServiceRecord
    ):
            Call<MessageModel>

    /**
     * PATCH changes record {id} within category {pid}. Both are nullable, but a null for either
     * makes Retrofit throw while building the request, so nothing is sent.
     */
    @PATCH("/resellers/{reseller}/subscribers/{subscriber_id}/stbs/{serial}/user-service-categories/{pid}/user-service-records/{id}")
    fun updateRecord(
        @Path("subscriber_id") subscriberId: Int,
        @Path("reseller") reseller: Int,
        @Path("serial") serial: String?,
        @Path("pid") pid: Int?,
        @Path("id") id: Int?,
        @Body user: UserServiceRecord
    ):
            Call<MessageModel>

    /**
     * pid and identifier are untyped, so whatever object is passed is written into the URL through
     * its string form. As in addRecord, the segments are bound by name, not by position.
     */
    @DELETE("/resellers/{reseller}/subscribers/{subscriber_id}/stbs/{serial}/user-service-categories/{pid}/user-service-records/{identifier}")
    fun deleteRecord(
        @Path("subscriber_id") subscriberId: Int,
        @Path("reseller") reseller: Int,
        @Path("serial") serial: String?,
        @Path("pid") pid: Any?,
        @Path("identifier") identifier: Any?
    ):
            Call<MessageModel>

    /**
     * Performs the same GET as getAllSubscribeSession but decodes the reply as an object. Of the
     * two, the one whose shape does not match the actual JSON fails at conversion.
     */
    @GET("/resellers/{reseller_id}/subscribers/{subscriber_id}/sessions")
    fun getAllSession(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_id") subscriberId: Int
    ): Call<SessionResponse>

    /**
     * Expects a JSON array of SessionModel from the same URL that getAllSession reads as a single
     * object.
     */
    @GET("/resellers/{reseller_id}/subscribers/{subscriber_id}/sessions")
    fun getAllSubscribeSession(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_id") subscriberId: Int
    ): Call<List<SessionModel>>

    /**
     * The Long session id is written into the path as its decimal string. The raw ResponseBody
     * must be closed by whoever reads it.
     */
    @DELETE("/resellers/{reseller_id}/subscribers/{subscriber_id}/sessions/{session_id}")
    fun deleteSubscriberSession(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_id") subscriberId: Int,
        @Path("session_id") sessionId: Long
    ): Call<ResponseBody>

    /**
     * limit=20 sits in the literal path, so it goes out on every request. The leading slash
     * resolves from the host root, whereas getChannelData uses the same template without it.
     */
    @GET("/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/user-service-categories/config?limit=20")
    fun getAllCategoriesWithRecord(
        @Path("subscriber") subscriberId: Int,
        @Path("reseller") reseller: String?,
        @Path("serial") serial: String?
    ): Call<List<Categories>>

    @GET("/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/cine-plus/-/shows/{slug}")
    fun getSyvoBexDetail(
        @Path("reseller") resellerId: String?,
        @Path("subscriber") subscriberId: String?,
        @Path("serial") serial: String?,
        @Path("slug") gener: String?,
        @Query("type") query: String?,
    ): Call<TvShowSubCategory>
    @GET("/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/cine-plus")
    fun getSyvoBexContent(
        @Path("reseller") resellerId: String?,
        @Path("subscriber") subscriberId: String?,
        @Path("serial") serial: String?
    ): Call<List<TvShowsCategoryModel>>

    /**
     * The genre string fills the {id} segment of the cine-plus path.
     */
    @GET("/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/cine-plus/{id}")
    fun getSyvoBexSubCategories(
        @Path("reseller") resellerId: String,
        @Path("subscriber") subscriberId: String,
        @Path("serial") serial: String?,
        @Path("id") genre: String
    ): Call<TvShowsByGenreModel>
    /**
     * Reads the v2 movie configuration for one subscriber and serial.
     */
    @GET("/v2/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/movies/config")
    fun fetchMovies(
        @Path("reseller") resellerId: String?,
        @Path("subscriber") subscriberId: String?,
        @Path("serial") serial: String?
    ): Call<List<MovieCategoryModel>>

    /**
     * page and limit are plain Ints, so both are always sent; for example, page 2 with limit 20
     * produces ?page=2&limit=20.
     */
    @GET("/movie/headers/{header}/category/{category}/movies")
    fun fetchMovieList(
        @Path("header") header: String?,
        @Path("category") category: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<MovieList>

    /**
     * The nullable Int reseller fills the namespace segment, and a null value stops Retrofit from
     * building the request.
     */
    @GET("/subscriber/notification/v1/namespaces/{reseller_id}/subscribers/{subscriber_id}/stbs/{serial}/messages")
    fun getPopUpMessages(
        @Path("reseller_id") resellerId: Int?,
        @Path("subscriber_id") subscriberId: String?,
        @Path("serial") serial: String?
    ): Call<PopupMessageModel>

    /**
     * Posts a RemoteCodeModel for the given serial and returns the raw ResponseBody, which the
     * caller must close.
     */
    @POST("/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/remote")
    fun remote(
        @Path("reseller") resellerId: String,
        @Path("subscriber") subscriberId: Int,
        @Path("serial") serial: String,
        @Body remoteCodeModel: RemoteCodeModel
    ):
            Call<ResponseBody>

    /**
     * Registers device details at a fixed host-root path, with no reseller or subscriber segments.
     */
    @POST("/fcm-tokens")
    fun sendUserDetails(@Body fcm: FcmDetailsModel): Call<ResponseBody>

    @GET("movies/{slug}/related")
    fun relatedMovies(@Path("slug") slug: String?): Single<MovieSubCategory>

    /**
     * When query is null the q parameter is omitted, so the request becomes a plain GET of movies.
     */
    @GET("movies")
    fun search(@Query("q") query: String?): Single<MovieList>

    /**
     * Uses "-" in the namespace segment and the plural latest-versions, unlike the reseller-scoped
     * variant below.
     */
    @GET("public/apps/v1/namespaces/-/apps/{slug}/latest-versions")
    fun fetchAppUpdateConfig(@Path("slug") appSlug: String?): Call<AppUpdateConfig>

    /**
     * Scopes the lookup to one reseller's namespace and asks for latest-version in the singular.
     */
    @GET("subscriber/apps/v1/namespaces/{reseller_id}/apps/{slug}/latest-version")
    fun fetchCustomAppUpdateConfig(@Path("reseller_id") resellerId: Int, @Path("slug") appSlug: String?): Call<AppUpdateConfig>

    /**
     * All three values are non-null, so each is always sent as a query parameter.
     */
    @GET("check/-/app-versions")
    fun getAppUpdateInfo(
        @Query("platform") platform: String,
        @Query("app_version") appVersion: String,
        @Query("version_code") versionCode: Int
    ): Call<AppUpdateStatus>

    /**
     * Uses the same template as getAllCategoriesWithRecord but without the leading slash, so it
     * resolves under the base URL path and decodes into a java.util.ArrayList.
     */
    @GET("resellers/{resellerId}/subscribers/{subscriberId}/stbs/{serial}/user-service-categories/config?limit=20")
    fun getChannelData(
        @Path("resellerId") resellerId: Int,
        @Path("subscriberId") subscriberId: Int?,
        @Path("serial") serial: String?
    ): Call<java.util.ArrayList<UserCategories>>

    /**
     * service is nullable, yet a null path value fails the request; q is required and always sent.
     */
    @GET("/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/search/{service}")
    fun getGlobalSearchItems(
        @Path("reseller") resellerId: String,
        @Path("subscriber") subscriberId: String,
        @Path("serial") serial: String,
        @Path("service") service: String?,
        @Query("q") query: String
    ): Call<GlobalSearchModel>

    @GET("/public/config/v1/namespaces/{reseller_id}/dynamic-menus")
    fun getDynamicMenu(@Path("reseller_id") resellerId: Int): Call<List<DynamicMenuItems>>

    /**
     * Lists TV show genres, decoded into the same model list type that getSyvoBexContent uses.
     */
    @GET("/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/tv-shows/-/genres")
    fun getTvShowsCategories(
        @Path("reseller") resellerId: String,
        @Path("subscriber") subscriberId: String,
        @Path("serial") serial: String?
    ): Call<List<TvShowsCategoryModel>>

    /**
     * catId is declared before serial although serial comes first in the URL; the annotated names
     * decide the placement.
     */
    @GET("/v2/config/{serial}/tv-shows/hierarchies/{catId}")
    fun getTvShowsSubChildCategories(
        @Path("catId") catId: String?,
        @Path("serial") serial: String?
    ):
            Call<TvShowSubCategory>

    @GET("/subscriber/tv-show/v1/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/genres/{id}/tv-shows")
    fun getTvShowsByGenre(
        @Path("reseller") resellerId: String,
        @Path("subscriber") subscriberId: String,
        @Path("serial") serial: String?,
        @Path("id") genre: String
    ): Call<TvShowsByGenreModel>

    @GET("movies/{slug}/screenshots")
    fun fetchScreenshotUrl(@Path("slug") slug: String?): Single<Screenshot>

    @GET("/public/hatv/v1/namespaces/-/login-backgrounds")
    fun getLoginBackground(): Call<LoginBackgroundModel>

    @GET("/public/setting/v1/config/livetv-init")
    fun getLiveTvInitConfig(): Call<ConfigData>

    /**
     * username is declared first but fills the later segment of the URL; the names decide where
     * each value goes.
     */
    @GET("/subscriber/account/v3/namespaces/{resellerId}/subscribers/{username}")
    fun getRemoteDevices(
        @Path("username") username: String?,
        @Path("resellerId") resellerId: String?
    ): Call<UserDetailModel>

    @GET("/subscriber/image/v2/namespaces/{resellerId}/subscribers/{subscriberId}/stbs/{serial}/banners/{pageSlug}")
    fun getBannerImage(
        @Path("resellerId") resellerId: String?,
        @Path("subscriberId") subscriberId: String?,
        @Path("serial") serial: String?,
        @Path("pageSlug") slug: String?
    ): Call<List<BannerImageModel>>

    /**
     * The subscriber is a String here while the reseller and service id are Ints. The result is a
     * Single of java.util.ArrayList.
     */
    @GET("/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/user-service-categories/service/{service_id}/config")
    fun getMovieChannelData(
        @Path("subscriber") subscriberId: String,
        @Path("reseller") resellerId: Int,
        @Path("serial") serial: String?,
        @Path("service_id") serviceId: Int
    ): Single<ArrayList<Categories>>

    @GET
    fun getLoginBackground(@Url loginBackgroundkey: String?): Call<LoginBackgroundModel>

    /**
     * Loads the login method list from a caller-supplied URL; the parameter name
     * loginBackgroundkey is kept as it stands.
     */
    @GET
    fun getLoginMethods(@Url loginBackgroundkey: String?): Call<List<LoginDataItems>>

    /**
     * Starts the mobile-login flow by requesting an OTP; the response model describes that
     * request's outcome.
     */
    @POST("subscriber/account/v1/mobile-login")
    fun getMobileLoginOtp(@Body otpRequest: PhoneOtpRequestModel): Call<PhoneOtpResponseModel>

    @GET("/subscriber/account/v1/subscribers/-/mobile/{phone_number}")
    fun getSubscriberInfoFromPhone(@Path("phone_number") phoneNumber: String): Call<List<SubscriberInfoFromPhone>>

    /**
     * phoneLoginWithOTP and validatePhoneOtp post to the same validate path and differ only in the
     * body model. Both yield LoginResponse.
     */
    @POST("subscriber/account/v1/mobile-login/validate")
    fun phoneLoginWithOTP(@Body phoneOtpValidateRequestModel: PhoneLoginModel) : Call<LoginResponse>

    @POST("subscriber/account/v1/mobile-login/validate")
    fun validatePhoneOtp(@Body otpValidateRequestModel: PhoneOtpValidationModel): Call<LoginResponse>

    /**
     * Same session-removal pattern as deleteSession, applied to the mobile-login validate path.
     */
    @HTTP(method = "POST", path = "subscriber/account/v1/mobile-login/validate", hasBody = true)
    fun deleteSessionPhoneLogin(@Body sessionModel: SessionDelete, @Query("type") type: String): Call<LoginResponse>

    /**
     * The namespace is fixed in the path, so only the mobile number varies between requests.
     */
    @GET("/subscriber/account/v1/namespaces/124/subscribers/-/mobiles/{mobileNumber}")
    fun checkStatus(@Path("mobileNumber") mobileNumber: String): Call<NTStatusCheckResponse>

    /**
     * Shares its path, trailing slash included, with nCellLoginWithOtp but takes an
     * OtpValidateRequestModel body.
     */
    @POST("subscribers/ncell-login/validate/")
    fun validateOtp(@Body otpValidateRequestModel: OtpValidateRequestModel): Call<LoginResponse>

    @GET("/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/subscription-info")
    fun getSubscriptionInfo(
        @Path("reseller") resellerId: String,
        @Path("subscriber") subscriberId: String,
        @Path("serial") serial: String?
    ): Call<SubscriptionInfoModel>
    /**
     * A trailing comma after the last parameter is legal Kotlin; the slug selects the movie, and a
     * null slug fails the request.
     */
    @GET("/subscriber/movie/v2/namespaces/{reseller_id}/subscribers/{subscriber_id}/stbs/{serial}/movies/{slug}")
    fun fetchMovieDetail(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_id") subscriberId: Int,
        @Path("serial") serial: String?,
        @Path("slug") slug: String?,
    ): Single<MovieDetailModel>

    /**
     * The {username} segment is filled from subscriberId, and the detail is decoded as a
     * ChildrenItem.
     */
    @GET("/subscriber/tv-show/v1/namespaces/{resellerId}/subscribers/{username}/stbs/{serial}/tv-shows/{slug}")
    fun getTvShowsDetail(
        @Path("resellerId") resellerId: Int,
        @Path("username") subscriberId: String,
        @Path("serial") serial: String?,
        @Path("slug") slug: String,
    ): Single<ChildrenItem>

    /**
     * Unlike getSyvoBexDetail, this path has no leading slash, so it resolves under the base
     * URL's path.
     */
    @GET("resellers/{reseller}/subscribers/{username}/stbs/{serial}/cine-plus/-/shows/{slug}")
    fun getZenocxDetail(
        @Path("reseller") resellerId: Int,
        @Path("username") subscriberId: String,
        @Path("serial") serial: String?,
        @Path("slug") slug: String,
        @Query("type") type: String,
    ): Single<ChildrenItem>

    /**
     * Fetches the channel list and the accompanying message in one response for the given serial.
     */
    @GET("/subscriber/livetv/v1/namespaces/{resellerId}/subscribers/{subscriberId}/serial/{serial}")
    fun fetchChannelList(
        @Path("resellerId") resellerId: Int,
        @Path("subscriberId") subscriberId: String,
        @Path("serial") serial: String?
    ): Single<ChannelResponseWithMessage>

    /**
     * Returns the EPG as a raw ResponseBody, so the subscriber parses it and must close the body.
     */
    @GET("/livetv/channels/{slug}/epgs")
    fun fetchChannelEPG(
        @Path("slug") slug: String
    ): Single<ResponseBody>

    @GET("public/setting/v1/config/screen-idle-setting")
    fun screenIdleSetting(): Call<ScreenIdleSetting>

    /**
     * The form flow continues with signupFormValidate or signupFormResend below. Only the validate
     * step decodes into LoginResponse.
     */
    @POST("subscriber/account/v1/signup/form")
    fun signupForm(@Body params: SignupFormRequest): Call<SignupFormResponse>

    /**
     * The register flow continues with dexSignupFormResend or dexSignupFormValidate, and
     * verify-otp is the step that returns LoginResponse.
     */
    @POST("subscriber/account/v1/register")
    fun dexSignupForm(@Body params: DexSignupFormRequest): Call<SignupFormResponse>

    @POST("subscriber/account/v1/register/resend-otp")
    fun dexSignupFormResend(@Body params: DexSignupResendRequest): Call<SignupFormResponse>

    @POST("subscriber/account/v1/register/verify-otp")
    fun dexSignupFormValidate(@Body params: DexSignupValidateRequest): Call<LoginResponse>

    /**
     * Sends an email OTP request for a registered subscriber; the subscriber id comes from the
     * parameter named resubscriberId.
     */
    @POST("subscriber/account/v1/namespaces/{resellerId}/subscribers/{subscriberId}/kyc/email")
    fun dexSignupEmailOtp(
        @Path("resellerId") resellerId: String,
        @Path("subscriberId") resubscriberId: String,
        @Body params: DexSignupEmailOtpBody
    ): Call<SignupFormResponse>

    /**
     * Checks the email OTP for the same reseller and subscriber pair that dexSignupEmailOtp used.
     */
    @POST("subscriber/account/v1/namespaces/{resellerId}/subscribers/{subscriberId}/kyc/email/validate")
    fun dexSignupEmailOtpValidate(
        @Path("resellerId") resellerId: String,
        @Path("subscriberId") resubscriberId: String,
        @Body dexSignupEmailOtpValidateBody: DexSignupEmailOtpValidateBody
    ): Call<SignupFormResponse>

    @POST("subscriber/account/v1/signup/form/validate")
    fun signupFormValidate(@Body params: SignupValidateRequest): Call<LoginResponse>

    @POST("subscriber/account/v1/signup/form/resend")
    fun signupFormResend(@Body params: SignupResendRequest): Call<SignupFormResponse>

    /**
     * With encoded set to true, Retrofit inserts url without percent-encoding it, so the caller
     * must pass an already encoded value. An unencoded & inside it would start a new query
     * parameter.
     */
    @GET("/v2/config/{serial}/tv-shows/{video_id}/media-info")
    fun getPlayerUrlZenox(
        @Path("serial") serial: String?,
        @Path("video_id") videoId: String?,
        @Query(value = "url", encoded = true) url: String?
    ): Call<ZenoxResponse>

    /**
     * The base overload posts to the v2 subscriber path, while the serial overload below targets
     * the retail path for one stb serial.
     */
    @POST("v2/subscribers/refresh-token")
    fun refreshToken(@Body refreshTokenModel: RefreshTokenModel): Call<LoginResponse>

    @POST("retail-subscribers/accounts/v1/stb/{serial}/refresh-token")
    fun refreshToken(@Path("serial") serial: String?, @Body refreshTokenModel: RefreshTokenModel): Call<LoginResponse>

    /**
     * Looks up the display name by serial alone at a host-root path.
     */
    @GET("/remaining-days/{serial}")
    fun displayName(@Path("serial") serial: String?): Call<DisplayNameResponse>

    /**
     * Logs out with a GET that carries no body or path parameters.
     */
    @GET("v2/subscribers/logout")
    fun logOut(): Call<LogoutResponseModel>

    /**
     * A Kotlin property getter is a method Retrofit can implement, so every read of hotelDetails
     * yields a new Call. A Call that has already run cannot be executed again.
     */
    @get:GET("/public/hotel/v1/details")
    val hotelDetails: Call<HotelDetailResponse>


    /**
     * Marks or removes one notification; these notification paths end with a slash that Retrofit
     * keeps in the URL.
     */
    @DELETE("subscriber/notification/v1/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/notifications/{notification_id}/")
    fun deleteSpecificNotification(
        @Path("reseller") reseller: Int,
        @Path("subscriber") subscriber: String,
        @Path("serial") serial: String,
        @Path("notification_id") notificationId: String
    ): Single<NotificationResultMessage>

    /**
     * Without a notification id, the DELETE applies to the whole notifications collection.
     */
    @DELETE("subscriber/notification/v1/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/notifications/")
    fun clearAllNotification(
        @Path("reseller") reseller: Int,
        @Path("subscriber") subscriber: String,
        @Path("serial") serial: String,
    ): Single<NotificationResultMessage>

    /**
     * PATCH on the collection path, as opposed to updateSpecificNotification, which targets one
     * id.
     */
    @PATCH("subscriber/notification/v1/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/notifications/")
    fun readAllNotification(
        @Path("reseller") reseller: Int,
        @Path("subscriber") subscriber: String,
        @Path("serial") serial: String,
    ): Single<NotificationResultMessage>

    @PATCH("subscriber/notification/v1/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/notifications/{notification_id}/")
    fun updateSpecificNotification(
        @Path("reseller") reseller: Int,
        @Path("subscriber") subscriber: String,
        @Path("serial") serial: String,
        @Path("notification_id") notificationId: String
    ): Single<NotificationResultMessage>

    /**
     * Deletes the account and decodes the reply into the same result model that the notification
     * calls use.
     */
    @DELETE("subscriber/accounts/v1/namespaces/{reseller}/subscribers/{subscriber}")
    fun deleteAccount(
        @Path("reseller") reseller: Int,
        @Path("subscriber") subscriber: String
    ): Single<NotificationResultMessage>

    @GET("nimble/wmsauthsign")
    fun getNimbleToken(): Call<NimbleToken>

    /**
     * Performs the same GET as fetchHotelNotificationList but decodes into NotificationListModel.
     */
    @GET("subscriber/notification/v1/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/notifications")
    fun fetchNotificationList(
        @Path("reseller") reseller: Int,
        @Path("subscriber") subscriber: String,
        @Path("serial") serial: String
    ): Single<NotificationListModel>

    /**
     * Takes reseller as a String here, whereas the other notification calls take an Int.
     */
    @GET("subscriber/notification/v1/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/notifications/-/count")
    fun getUnreadNotificationCount(
        @Path("reseller") reseller: String,
        @Path("subscriber") subscriber: String,
        @Path("serial") serial: String
    ): Single<NotificationCount>

    /**
     * Removes every session for the subscriber. Its path has no leading slash, unlike
     * deleteSubscriberSession, so it resolves under the base URL path.
     */
    @DELETE("resellers/{reseller_id}/subscribers/{subscriber_id}/sessions")
    fun deleteAllSubscriberSession(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_id") subscriberId: Int
    ): Call<ResponseBody>

    /**
     * Reads the same notifications URL as fetchNotificationList but decodes into
     * HotelNotificationModel.
     */
    @GET("subscriber/notification/v1/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/notifications")
    fun fetchHotelNotificationList(
        @Path("reseller") reseller: Int,
        @Path("subscriber") subscriber: String,
        @Path("serial") serial: String
    ): Single<HotelNotificationModel>

}
