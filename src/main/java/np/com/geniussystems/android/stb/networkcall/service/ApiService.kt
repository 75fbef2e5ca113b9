/*
 * Declares the HTTP endpoints for banners, backgrounds, ads, cine-plus listings and search,
 * wishlists, likes and ratings, media info, DRM tokens, packages, coupons, wallets, subscriber
 * details and public configuration. Retrofit turns each annotated method into a request. Most
 * paths are relative and resolve under the base URL's path. A few start with '/' and resolve from
 * the host root, and some take the whole URL as an argument. Path segments are bound by annotation
 * name, so parameter order need not follow URL order. Nullable @Query arguments are left out of
 * the URL when null.
 */
package np.com.geniussystems.android.stb.networkcall.service

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.ads.AdsModel
import np.com.geniussystems.android.stb.networkcall.data.model.banner.BannerAdModel
import np.com.geniussystems.android.stb.networkcall.data.model.banner.FeaturedBannerModel
import np.com.geniussystems.android.stb.networkcall.data.model.btbn.BtbnModel
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.Packages
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.ProductBody
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.SubscriptionPackageModel
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.WalletBuyModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexCategoryItem
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Trailer
import np.com.geniussystems.android.stb.networkcall.data.model.config.ContinueWatchingModel
import np.com.geniussystems.android.stb.networkcall.data.model.config.PaymentConfigModel
import np.com.geniussystems.android.stb.networkcall.data.model.drama.DramaGenreCategory
import np.com.geniussystems.android.stb.networkcall.data.model.drama.TvShowDetailDto
import np.com.geniussystems.android.stb.networkcall.data.model.drm.DrmTokenModel
import np.com.geniussystems.android.stb.networkcall.data.model.film_strip.FilmStripModel
import np.com.geniussystems.android.stb.networkcall.data.model.finger_print.FingerPrintModel
import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.LikeDislikeModel
import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.LikeDislikeParams
import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.UserWiseLikeDislikeModel
import np.com.geniussystems.android.stb.networkcall.data.model.media_info.MediaInfoModel
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.OrdersActive
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageBuyCouponInfoBody
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageDiscountInfo
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel
import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchResultModel.kt.SearchResultModel
import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchShowcaseModel
import np.com.geniussystems.android.stb.networkcall.data.model.splash.SplashBackgroundModel
import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel
import np.com.geniussystems.android.stb.networkcall.data.model.view_more.ViewMoreModel
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.KhaltiConfigModel
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel
import np.com.geniussystems.android.stb.networkcall.data.model.watermark.WatermarkModel
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.AddWishListParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.RemoveWishlistParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.WishlistModel

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Each call returns kotlin.Result, which Retrofit supports only through a call adapter registered
 * on the Retrofit instance. getSyvoBexCategories instead exposes the raw Response.
 */
interface ApiService {

    /**
     * The argument is the whole request URL and no path template applies; a relative value
     * resolves against the base URL, and an absolute one replaces it.
     */
    @GET
    suspend fun getFilmStrip(@Url url : String): Result<FilmStripModel>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path
     * segments in the base URL. The Kotlin parameter named slug fills {pageSlug}, because binding
     * follows the annotation name.
     */
    @GET("/subscriber/image/v2/namespaces/{resellerId}/subscribers/{subscriberId}/stbs/{serial}/banners/{pageSlug}")
    suspend fun getBannerAd(
        @Path("resellerId") resellerId:String,
        @Path("subscriberId") subscriberId:String,
        @Path("serial") serial:String,
        @Path("pageSlug") slug:String
    ): Result<List<BannerAdModel>>

    //get Watermark
    @GET("resellers/{reseller_id}/subscribers/{subscriber_id}/stbs/{serial}/backgrounds/{slug}")
    suspend fun getWatermark(
        @Path("reseller_id") resellerId:String, @Path("subscriber_id") subscriberId:String,
        @Path("serial") serial:String, @Path("slug") slug:String
    ): Result<WatermarkModel>

    /**
     * Takes the same four path values as getWatermark, but under the reseller/background/v2
     * namespace, and the reply is parsed as SplashBackgroundModel.
     */
    @GET("reseller/background/v2/namespaces/{reseller_id}/subscribers/{subscriber_id}/stbs/{serial}/backgrounds/{slug}")
    suspend fun fetchSplashData(
        @Path("reseller_id") resellerId:String, @Path("subscriber_id") subscriberId:String,
        @Path("serial") serial:String, @Path("slug") slug:String
    ): Result<SplashBackgroundModel>

    //get ads data
    @POST("subscriber/ads/v1/namespaces/{reseller_id}/subscriber/{subscriber_id}/stb/{serial}/ads/{app_id}")
    suspend fun getAds(
        @Path("reseller_id")resellerId:String,
        @Path("subscriber_id")subscriberId:String,
        @Path("serial") serial:String,
        @Path("app_id") appId:String
    ):  Result<AdsModel>

    /**
     * The single segment is the entire relative path. Retrofit percent-encodes a '/' inside id as
     * %2F, so id cannot supply a nested path.
     */
    @GET("{id}")
    suspend fun getBtbn(@Path("id") id: String): Result<BtbnModel>

    /**
     * The body comes back unparsed. A non-2xx status returns a Response instead of throwing, so
     * callers check isSuccessful and read the body only once. The Int resellerId is written in
     * decimal, and limit becomes ?limit=.
     */
    @GET("v2/resellers/{resellerId}/subscribers/{subscriberId}/stbs/{stbId}/cine-plus")
    suspend fun getSyvoBexCategories(
        @Path("resellerId") resellerId: Int,
        @Path("subscriberId") subscriberId: String,
        @Path("stbId") stbId: String,
        @Query("limit") limit: Int
    ): Response<ResponseBody>

    /**
     * The -/shows text between cine-plus and the category is fixed, and ?type= is sent on every
     * call.
     */
    @GET("resellers/{resellerId}/subscribers/{subscriberId}/stbs/{stbId}/cine-plus/-/shows/{categoryId}")
    suspend fun getSyvoBexCategoryDetails(
        @Path("resellerId") resellerId: Int,
        @Path("subscriberId") subscriberId: String,
        @Path("stbId") stbId: String,
        @Path("categoryId") categoryId: String,
        @Query("type") type: String
    ): Result<CategoryDetailModel>

    //for cine Plus content trailer
    @GET("subscriber/cine-plus/v1/namespaces/{reseller_id}/subscribers/{subscriber_id}/stbs/{serial}/videos/{slug}/trailer")
    suspend fun getSyvoBexContentTrailer(
        @Path("reseller_id") resellerId: String, @Path("subscriber_id") subscriberId: String,
        @Path("serial") serial: String, @Path("slug") slug: String
    ): Result<List<Trailer>>

    //for search result
    @GET("resellers/{reseller}/subscribers/{username}/stbs/{stb}/search/cine-plus")
    suspend fun getSearchResult(
        @Path("reseller") reseller: String, @Path("username") username: String, @Path("stb") stb: String,
        @Query("q") query: String?
    ): Result<SearchResultModel>

    /**
     * The fixed service=cine-plus query in the template goes out on every call; only the three
     * path segments vary.
     */
    @GET("resellers/{resellerId}/subscribers/{subscriberId}/stbs/{stbId}/search-config?service=cine-plus")
    suspend fun getSearchShowcase(
        @Path("resellerId") resellerId: Int,
        @Path("subscriberId") subscriberId: String,
        @Path("stbId") stbId: String
    ): Result<SearchShowcaseModel>


    /**
     * Same listing path as getSyvoBexCategories, but parsed into a list and pinned to
     * type=series. No limit is sent.
     */
    @GET("v2/resellers/{resellerId}/subscribers/{subscriberId}/stbs/{stbId}/cine-plus?type=series")
    suspend fun getShowsList(
        @Path("resellerId") resellerId: Int,
        @Path("subscriberId") subscriberId: String,
        @Path("stbId") stbId: String,

        ): Result<List<SyvoBexCategoryItem>>

    /**
     * Differs from getShowsList only in its fixed type=movie query.
     */
    @GET("v2/resellers/{resellerId}/subscribers/{subscriberId}/stbs/{stbId}/cine-plus?type=movie")
    suspend fun getMoviesList(
        @Path("resellerId") resellerId: Int,
        @Path("subscriberId") subscriberId: String,
        @Path("stbId") stbId: String,

        ): Result<List<SyvoBexCategoryItem>>


    /**
     * The leading slash means this resolves from the host root. page and limit are always sent,
     * and type is dropped from the query when null.
     */
    @GET("/resellers/{resellerId}/subscribers/{subscriberId}/stbs/{stbId}/cine-plus/{categoryId}")
    suspend fun getViewMore(
        @Path("resellerId") resellerId: Int,
        @Path("subscriberId") subscriberId: String,
        @Path("stbId") stbId: String,
        @Path("categoryId") categoryId: String,
        @Query("page") page: Int,
        @Query("type") type: String?,
        @Query("limit") limit: Int
    ): Result<ViewMoreModel>


    /**
     * Reading, adding and removing wishlist entries share this exact path; only the HTTP method
     * and the body differ.
     */
    @GET("subscriber/cine-plus/v1/namespaces/{reseller_id}/subscribers/{subscriber_id}/stbs/{stb_id}/wishlists")
    suspend fun getMyWishlist(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_id") subscriberId: String,
        @Path("stb_id") stbId: String
    ): Result<WishlistModel>


    /**
     * The params object becomes the JSON request body through the configured converter. The reply
     * is typed Any?, so its content is not modelled.
     */
    @POST("subscriber/cine-plus/v1/namespaces/{reseller_id}/subscribers/{subscriber_id}/stbs/{stb_id}/wishlists")
    suspend fun addToMyWishlist(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_id") subscriberId: String,
        @Path("stb_id") stbId: String,
        @Body params: AddWishListParams
    ): Result<Any?>

    @HTTP(
        method = "DELETE",
        path = "subscriber/cine-plus/v1/namespaces/{reseller_id}/subscribers/{subscriber_id}/stbs/{stb_id}/wishlists",
        hasBody = true
    )
    suspend fun removeFromMyWishlist(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_id") subscriberId: String,
        @Path("stb_id") stbId: String,
        @Body params: RemoveWishlistParams
    ): Result<Any?>

    /**
     * This two-argument overload never sends provider, so it makes the same request as the
     * three-argument form called with a null provider.
     */
    @GET("v2/config/{stbId}/cine-plus/{slug}/media-info")
    suspend fun getMediaInfo(
        @Path("stbId") stbId: String,
        @Path("slug") slug: String
    ): Result<MediaInfoModel>


    /**
     * ?provider= is appended only when provider is non-null.
     */
    @GET("v2/config/{stbId}/cine-plus/{slug}/media-info")
    suspend fun getMediaInfo(
        @Path("stbId") stbId: String,
        @Path("slug") slug: String,
        @Query("provider") provider: String? // Optional parameter
    ): Result<MediaInfoModel>


    /**
     * The -/genres text is fixed; only reseller, subscriber and stb vary.
     */
    @GET("resellers/{reseller}/subscribers/{subscriber}/stbs/{stb}/tv-shows/-/genres")
    suspend fun getTvShowsGenres(
        @Path("reseller") reseller: String,
        @Path("subscriber") subscriber: String,
        @Path("stb") stb: String
    ): Result<List<DramaGenreCategory>>

    /**
     * The request is built from four path values and has no query parameters.
     */
    @GET("subscriber/tv-show/v1/namespaces/{resellerId}/subscribers/{username}/stbs/{serial}/tv-shows/{slug}")
    suspend fun getTvShowDetail(
        @Path("resellerId") resellerId: String,
        @Path("username") username: String,
        @Path("serial") serial: String,
        @Path("slug") slug: String
    ): Result<TvShowDetailDto>


    /**
     * Because url is marked encoded, its value enters the query exactly as given. A caller passing
     * a raw URL must escape & and = itself, or the query splits apart. Either query is dropped
     * when null.
     */
    @GET("v2/config/{stbId}/tv-shows/{videoId}/media-info")
    suspend fun getTvShowsMediaInfo(
        @Path("stbId") stbId: String,
        @Path("videoId") videoId: String,
        @Query("provider") provider: String? ,
        @Query("url", encoded = true)  url: String? ,
    ): Result<MediaInfoModel>


    //drm key
    @GET("subscriber/cine-plus/v1/namespaces/{resellerId}/subscribers/{subscriberId}/stbs/{stbId}/provider/{provider}/drm-token")
    suspend fun getDrmToken(
        @Path("resellerId") resellerId: Int,
        @Path("subscriberId") subscriberId: String,
        @Path("stbId") stbId: String,
        @Path("provider") provider: String,
        @Query("pid") pid: String?,
        @Query("scheme") scheme: String?,
    ): Result<DrmTokenModel>

    /**
     * Like and dislike post the same LikeDislikeParams body to sibling paths ending in /likes and
     * /dislikes. The Int contentId is written in decimal.
     */
    @POST("subscriber/content-ratings/v1/namespaces/{reseller_id}/subscribers/{subscriber_username}/type/{type}/contents/{content_id}/likes")
    suspend fun likeContent(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_username") subscriberUsername: String,
        @Path("type") type: String,
        @Path("content_id") contentId: Int,
        @Body params: LikeDislikeParams
    ): Result<LikeDislikeModel>


    /**
     * A bodiless GET on the /ratings sibling of the like and dislike paths, using the same four
     * path values.
     */
    @GET("subscriber/content-ratings/v1/namespaces/{reseller_id}/subscribers/{subscriber_name}/type/{type}/contents/{content_id}/ratings")
    suspend fun getUserWiseContentLikeDisLikedAction(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_name") subscriberName: String,
        @Path("type") type: String,
        @Path("content_id") contentId: Int,
    ): Result<UserWiseLikeDislikeModel>


    /**
     * Identical to likeContent except for the final /dislikes segment.
     */
    @POST("subscriber/content-ratings/v1/namespaces/{reseller_id}/subscribers/{subscriber_username}/type/{type}/contents/{content_id}/dislikes")
    suspend fun dislikeContent(
        @Path("reseller_id") resellerId: Int,
        @Path("subscriber_username") subscriberUsername: String,
        @Path("type") type: String,
        @Path("content_id") contentId: Int,
        @Body params: LikeDislikeParams
    ): Result<LikeDislikeModel>


    /**
     * Same path shape as getBannerAd with banners/cine-plus fixed, but without the leading slash,
     * so it resolves under the base URL's path instead of the host root.
     */
    @GET("subscriber/image/v2/namespaces/{resellerId}/subscribers/{subscriberId}/stbs/{stbId}/banners/cine-plus")
    suspend fun getFeaturedBanner(
        @Path("resellerId") resellerId: Int,
        @Path("subscriberId") subscriberId: String,
        @Path("stbId") stbId: String
    ): Result<List<FeaturedBannerModel>>


    /**
     * The parameter named slug fills {subscriber_id}. The coupon body is sent as JSON and the
     * reply is parsed as PackageDiscountInfo; the path has no reseller or serial segment.
     */
    @POST("subscriber/subscription/v1/subscribers/{subscriber_id}/packages/{package_id}/apply-coupon")
    suspend fun getPackageCouponInfo(
        @Path("subscriber_id")
        slug: String,
        @Path("package_id")
        packageId: String,
        @Body
        packageCouponCode: PackageBuyCouponInfoBody
    ): Result<PackageDiscountInfo>

    /**
     * Posts ProductBody to a full URL supplied by the caller. The reply is typed Any, so its
     * content is not modelled.
     */
    @POST
    suspend fun abortPayment(
        @Url url: String,
        @Body
        body: ProductBody
    ): Result<Any>

    /**
     * The leading slash means this resolves from the host root. It carries the same WalletBuyModel
     * body as buyPackage, routed by reseller, subscriber, serial and package.
     */
    @POST("/subscriber/subscription/v1/namespaces/{reseller_id}/subscribers/{subscriber_id}/stbs/{serial}/packages/{package_id}/wallet/coupon-discount")
    suspend fun buyPackageWithCoupon(
        @Path("reseller_id") resellerId: String,
        @Path("subscriber_id") subscriberId: String,
        @Path("serial") serial: String,
        @Path("package_id") packageId: String,
        @Body walletBuyModel: WalletBuyModel
    ): Result<SubscriptionPackageModel>

    /**
     * Here reseller and subscriber are String names in the path, not numeric ids.
     */
    @GET("resellers/{resellerName}/subscribers/{subscriberName}/wallet")
    suspend fun getWalletInfo(
        @Path("resellerName") resellerName: String,
        @Path("subscriberName") subscriberName: String
    ): Result<WalletModel>


    /**
     * Only the serial is in the path; all package detail travels in WalletBuyModel.
     */
    @POST("subscriptions/{serial}/packages")
    suspend fun buyPackage(
        @Path("serial") serial: String, @Body walletBuyModel: WalletBuyModel
    ): Result<SubscriptionPackageModel>

    /**
     * The Packages argument named slug is the JSON request body; reseller and serial are path
     * segments.
     */
    @POST("subscriber/subscriptions/v1/namespace/{reseller_id}/serial/{serial}/packages/offer")
    suspend fun getOffer(
        @Path("reseller_id")
        resellerId: String, @Path("serial") serial: String, @Body slug: Packages
    ): Result<SubscriptionPackageModel>

    /**
     * The reply is parsed into SubscriptionInfoModel from the client SDK package, not one of this
     * module's models.
     */
    @GET("resellers/{resellerId}/subscribers/{subscriberId}/stbs/{stbId}/subscription-info")
    suspend fun getSubscriberInfo(
        @Path("resellerId") resellerId: Int,
        @Path("subscriberId") subscriberId: String,
        @Path("stbId") stbId: String
    ): Result<SubscriptionInfoModel>

    /**
     * A fixed relative path with no arguments; the overload below takes the whole URL instead.
     */
    @GET("subscribers/orders-active")
    suspend fun getPurchaseHistory(): Result<OrdersActive>

    /**
     * The argument named serial is the entire request URL, not a path segment.
     */
    @GET
    suspend fun getPurchaseHistory(@Url serial: String): Result<OrdersActive>

    /**
     * This is the five-argument overload. Parameters are bound by name, so deviceId can come first
     * even though reseller leads the URL. service_id and provider_slug are each dropped when null.
     */
    @GET("subscriber/package/v2/namespaces/{reseller_id}/subscribers/{subscriber_id}/devices/{device_id}/packages")
    suspend fun getPackages(
        @Path("device_id") deviceId: String,
        @Path("subscriber_id") username: String,
        @Path("reseller_id") resellerId: String,
        @Query("service_id") serviceId: String?,
        @Query("provider_slug") providerSlug: String?
    ): Result<PackageListModel>

    /**
     * The two-argument overload, on config/{serial}/packages; service_id is omitted when null.
     */
    @GET("config/{serial}/packages")
    suspend fun getPackages(
        @Path("serial") serial: String,
        @Query("service_id") serviceId: String?
    ): Result<PackageListModel>

    /**
     * Same path as the five-argument overload but without provider_slug; Kotlin picks between them
     * by argument count.
     */
    @GET("subscriber/package/v2/namespaces/{reseller_id}/subscribers/{subscriber_id}/devices/{device_id}/packages")
    suspend fun getPackages(
        @Path("device_id") deviceId: String,
        @Path("subscriber_id") username: String,
        @Path("reseller_id") resellerId: String,
        @Query("service_id") serviceId: String?
    ): Result<PackageListModel>


    /**
     * Uses a numeric reseller id plus a subscriber name under the v3 account path.
     */
    @GET("subscriber/account/v3/namespaces/{resellerId}/subscribers/{subscriberName}")
    suspend fun getSubscriberDetail(@Path("resellerId") resellerId:Int,
                                    @Path("subscriberName") subscriberName:String,

    ): Result<SubscriberDetailModel>

    /**
     * The name-only overload, on the shorter subscribers/{subscriberName} path.
     */
    @GET("subscribers/{subscriberName}")
    suspend fun getSubscriberDetail(@Path("subscriberName") subscriberName:String
    ): Result<SubscriberDetailModel>


    /**
     * The leading slash means this resolves from the host root; it takes no arguments.
     */
    @GET("/settings/ott_fingerprint")
    suspend fun getFingerPrint(): Result<FingerPrintModel>

    /**
     * This call and the next two are argument-free GETs under public/setting/v1/config; they
     * differ only in the config name and the model parsed.
     */
    @GET("public/setting/v1/config/payment-config")
    suspend fun getPaymentConfig(): Result<PaymentConfigModel>

    @GET("public/setting/v1/config/khalti-config")
    suspend fun getKhaltiConfig(): Result<KhaltiConfigModel>

    @GET("public/setting/v1/config/cine-continue-watching-config")
    suspend fun getContinueWatchingConfig(): Result<ContinueWatchingModel>

    /**
     * This is the only member with no request annotation. ApiServiceImpl implements it by
     * rebuilding its Retrofit instance instead of issuing a request.
     */
    fun updateBaseUrl(baseUrl: String)

}
