/*
 * Declares the purchase library's HTTP endpoints for Retrofit, which builds each request from the
 * annotations: @Path fills URL segments, @Query adds query parameters, @Body is serialized by the
 * configured converter, and the token argument becomes the Authorization header. Most calls return
 * an RxJava Single, which sends the request on subscribe and emits the decoded body or an error.
 * This needs an RxJava call adapter on the Retrofit instance. abortPayment returns a plain Call,
 * and the bundle fetches are suspend functions for coroutines. Replies typed ResponseBody come
 * back undecoded for the caller to read.
 */
package np.com.geniussystems.tv.service.purchaselib.network

import io.reactivex.Single

import np.com.geniussystems.tv.service.purchaselib.model.KhaltiConfig
import np.com.geniussystems.tv.service.purchaselib.model.ProductBody
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.network.model.bundlebuy.BundleBuyCategory
import np.com.geniussystems.tv.service.purchaselib.network.model.bundlebuy.details.BundleBuyDetail
import np.com.geniussystems.tv.service.purchaselib.network.model.coupon.BuyMovieWithCouponBody
import np.com.geniussystems.tv.service.purchaselib.network.model.coupon.ChannelBuyFromWalletDiscountBody
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.ChannelsItem
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.BuyMovieWithoutPayBody
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.BuyMovieWithoutPayResponse
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.OtpBody
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.PayLaterResponse
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.SubscriptionResponse
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.channels.ChannelsSubscription
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.movies.MoviesSubscription
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.packages.PackagesSubscription
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.tvshows.TvShowsSubscription
import np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon.BuyRefundMessageModel
import np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon.DiscountCouponInfo
import np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy.ChannelConfigDetailResponse
import np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy.CouponModel
import np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy.SingleBuyConfigBody
import np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy.SingleBuyCouponInfoBody

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    /**
     * Fetches the channels of the package named by slug. The JSON object in the reply is decoded
     * into a map from key to channel list, and any key or list may be null.
     */
    @GET("config/{serial}/packages/{slug}")
    fun packageServices(
        @Header("Authorization") token: String?,
        @Path("serial") serial: String?,
        @Path("slug") slug: String?
    ): Single<HashMap<String?, List<ChannelsItem?>?>?>

    /**
     * The service_id filter is written into the relative URL itself. This therefore hits the same
     * path as packages but always sends service_id=zenocx. Retrofit keeps that query string as
     * part of the URL.
     */
    @GET("config/{serial}/packages?service_id=zenocx")
    fun packagesOfZENOCX(
        @Header("Authorization") token: String?,
        @Path("serial") serial: String?
    ): Single<List<PackageItem?>?>?


    @GET("config/{serial}/packages")
    fun packages(
        @Header("Authorization") token: String?,
        @Path("serial") serial: String?
    ): Single<List<PackageItem?>?>?

    @GET("config/{serial}/packages")
    fun packagesOfMovie(
        @Header("Authorization") token: String?,
        @Path("serial") serial: String?,
        @Query("movie_id") movieId: Long
    ): Single<List<PackageItem?>?>

    /**
     * Uses a namespaced path with reseller, subscriber and device IDs instead of config/{serial}.
     * The channel goes into the query string, so channelId 7 yields ...packages?channel_id=7.
     */
    @GET("subscriber/package/v2/namespaces/{resellerId}/subscribers/{subscriberId}/devices/{deviceId}/packages")
    fun packagesOfChannel(
        @Header("Authorization") token: String?,
        @Path("resellerId") resellerId: String?,
        @Path("subscriberId") subscriberId: String?,
        @Path("deviceId") deviceId: String?,
        @Query("channel_id") channelId: Long
    ): Single<List<PackageItem?>?>

    /**
     * The package, movie and channel purchase posts share one shape. The serial goes in the path,
     * the subscription object is sent as the JSON body, and the reply is decoded as a
     * SubscriptionResponse.
     */
    @POST("subscriptions/{serial}/packages")
    fun buyPackage(
        @Header("Authorization") token: String?,
        @Path("serial") serial: String?,
        @Body packagesSubscription: PackagesSubscription?
    ): Single<SubscriptionResponse?>?

    @POST("subscriptions/{serial}/movies")
    fun buyMovie(
        @Header("Authorization") token: String?,
        @Path("serial") serial: String?,
        @Body moviesSubscription: MoviesSubscription?
    ): Single<SubscriptionResponse?>?


    @POST("subscriptions/{serial}/channels")
    fun buyChannel(
        @Header("Authorization") token: String?,
        @Path("serial") serial: String?,
        @Body channelsSubscription: ChannelsSubscription?
    ): Single<SubscriptionResponse?>?

    @GET("public/setting/v1/config/khalti-config")
    fun khaltiConfig(): Single<KhaltiConfig?>

    /**
     * Returns a Call instead of a Single, so nothing is sent until the caller runs execute or
     * enqueue. The result arrives through that call, not through an Rx stream.
     */
    @POST("payment/abort")
    fun abortPayment(
        @Header("Authorization") token: String?,
        @Body productBody: ProductBody
    ): Call<ResponseBody?>?

    @GET("resellers/{reseller}/subscribers/{username}/wallet")
    fun fetchBalance(
        @Header("Authorization") token: String?,
        @Path("reseller") reseller: String?,
        @Path("username") subscriberId: String?
    ): Single<Balance?>?

    @GET("livetv/channels/{channelId}/configs")
    fun getChannelConfig(
        @Header("Authorization") token: String?,
        @Path("channelId") channelId: Int
    ): Single<ChannelConfigDetailResponse?>?

    @POST("v2/subscriptions/{serial}/channels")
    fun buyChannelWithConfig(
        @Header("Authorization") token: String?,
        @Path("serial") serial: String?,
        @Body singleBuySubscription: SingleBuyConfigBody?
    ): Single<ResponseBody?>?


    //movie buy coupon flow start
    @POST("subscriber/subscription/v1/subscribers/{subscriber}/movies/{movie_id}/apply-coupon")
    fun getCouponInfoForMovieBuy(
        @Header("Authorization") authorization: String?,
        @Path("subscriber") subscriberId: Int,
        @Path("movie_id") movieId: Long,
        @Body couponModel: CouponModel
    ): Single<DiscountCouponInfo?>?

    @POST("/subscriber/subscription/v1/subscribers/{subscriber_id}/channels/{channel_id}/apply-coupon")
    fun getCouponInfoForChannelBuy(
        @Header("Authorization") authorization: String?,
        @Path("subscriber_id") subscriberId: Int,
        @Path("channel_id") channelId: Int,
        @Body singleBuyCouponModel: SingleBuyCouponInfoBody
    ): Single<DiscountCouponInfo?>?

    @POST("/subscriber/subscription/v1/namespaces/{resellerId}/subscribers/{subscriberId}/stbs/{serial}/movies/{movieId}/wallet/coupon-discount")
    fun couponThroughWalletForMovies(
        @Header("Authorization") authorization: String?,
        @Path("resellerId") resellerId: Int,
        @Path("subscriberId") subscriberId: Int,
        @Path("serial") serial: String?,
        @Path("movieId") movieId: Long,
        @Body moviesSubscription: MoviesSubscription?
    ): Single<ResponseBody?>?


    @POST("subscriber/subscription/v1/subscribers/{subscriber}/movies/{movie_id}/coupon")
    fun buyMovieWithVoucher(
        @Header("Authorization") token: String?,
        @Path("subscriber") subscriberId: Int,
        @Path("movie_id") movieId: Long,
        @Body moviesSubscription: BuyMovieWithCouponBody?
    ): Single<ResponseBody?>?

    @POST(" subscriber/subscription/v1/namespaces/{resellerId}/subscribers/{subscriberId}/stbs/{serial}/channels/{channelId}/wallet/coupon-discount")
    fun discountThroughWallet(
        @Header("Authorization") authorization: String?,
        @Path("resellerId") resellerId: Int?,
        @Path("subscriberId") subscriberId: Int?,
        @Path("serial") serial: String?,
        @Path("channelId") channelId: String?,
        @Body couponBuyFromWallet: ChannelBuyFromWalletDiscountBody?
    ): Single<ResponseBody?>

    /**
     * Reads a movie buy refund message setting. It takes only the Authorization header and no IDs.
     */
    @GET("subscriber/setting/v1/config/movie-buy-refund-message")
    fun getMovieBuyRefundMessage(
        @Header("Authorization") authorization: String?
    ): Single<BuyRefundMessageModel?>

    /**
     * Reads the pay-later template for one subscriber under a reseller. The subscriber is a String
     * here, while the movie pay-later calls below take it as an Int.
     */
    @GET("resellers/{reseller}/subscribers/{subscriber}/pay-later-template")
    fun fetchPayLaterTemplate(
        @Header("Authorization") authorization: String?,
        @Path("reseller") reseller: String?,
        @Path("subscriber") subscriber: String?
    ): Single<PayLaterResponse?>?

    @POST("resellers/{reseller}/subscribers/{subscriber}/movies/{movie_id}/otp-verification")
    fun verfityOtp(
        @Header("Authorization") authorization: String?,
        @Path("reseller") reseller: String?,
        @Path("subscriber") subscriber: Int,
        @Path("movie_id") id: Long,
        @Body otpVerficationBody: OtpBody
    ): Single<ResponseBody?>

    /**
     * Posts a BuyMovieWithoutPayBody to the movie's otp path. The reply stays a raw ResponseBody,
     * so the caller parses any content itself.
     */
    @POST("resellers/{reseller}/subscribers/{subscriber}/movies/{movie_id}/otp")
    fun buyMovieWithOutPayOtp(
        @Header("Authorization") authorization: String?,
        @Path("reseller") reseller: String?,
        @Path("subscriber") subscriber: Int,
        @Path("movie_id") movieId: Long,
        @Body upDaysBody: BuyMovieWithoutPayBody
    ): Single<ResponseBody?>

    /**
     * Sends the same body type as buyMovieWithOutPayOtp, but to the movie's subscriptions path.
     * The reply is decoded as BuyMovieWithoutPayResponse.
     */
    @POST("resellers/{reseller}/subscribers/{subscriber}/movies/{movie_id}/subscriptions")
    fun buyMovieWithoutPaying(
        @Header("Authorization") authorization: String?,
        @Path("reseller") reseller: String?,
        @Path("subscriber") subscriber: Int,
        @Path("movie_id") movieId: Long,
        @Body upDaysBody: BuyMovieWithoutPayBody
    ): Single<BuyMovieWithoutPayResponse?>?

    @GET("resellers/{reseller}/subscribers/{subscriber}/serial/{serial}/movies/-/packages")
    suspend fun fetchPackageBundle(
        @Header("Authorization") authorization: String?,
        @Path("reseller") reseller: String?,
        @Path("subscriber") subscriber: String?,
        @Path("serial") serial: String?
    ): List<BundleBuyCategory?>?


    @GET("resellers/{reseller}/subscribers/{subscriber}/serial/{serial}/movies/-/packages/{package_id}")
    suspend fun fetchPackageBundleDetail(
        @Header("Authorization") authorization: String?,
        @Path("reseller") reseller: String?,
        @Path("subscriber") subscriber: String?,
        @Path("serial") serial: String?,
        @Path("package_id") packageId: String?
    ): BundleBuyDetail?

    @POST("/subscriber/subscriptions/v1/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/tv-shows/-/wallet")
    fun buyTvShows(
        @Header("Authorization") authorization: String?,
        @Path("reseller") reseller: String?,
        @Path("subscriber") subscriberId: String?,
        @Path("serial") serial: String?,
        @Body tvShowsSubscription: TvShowsSubscription?
    ): Single<SubscriptionResponse?>?


}
