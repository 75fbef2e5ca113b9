/*
 * Implements ApiService by forwarding every endpoint call to a Retrofit-generated proxy of the
 * same interface, held in apiService. The proxy comes from a Retrofit instance built with the
 * Result call adapter and a Gson converter that has a custom deserializer for WalletInfoWrapper.
 * updateBaseUrl replaces that Retrofit through newBuilder, which keeps the client, adapter and
 * converter. The observable delegate on retrofit then rebuilds apiService, so later calls reach
 * the new host, while a call already running keeps the proxy it read. Retrofit's Builder rejects a
 * base URL whose path does not end in '/', so both construction and updateBaseUrl throw on such
 * input.
 */
package np.com.geniussystems.android.stb.networkcall.service

import retrofit.adapter.ResultCallAdapterFactory
import com.google.gson.GsonBuilder
import kotlin.Result
import kotlin.properties.Delegates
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
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletInfoWrapper
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletInfoWrapperDeserializer
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel
import np.com.geniussystems.android.stb.networkcall.data.model.watermark.WatermarkModel
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.AddWishListParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.RemoveWishlistParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.WishlistModel
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * initialBaseUrl and okHttpClient are used only to build the first Retrofit. retrofit is declared
 * before apiService so that its initializer runs first and apiService can read it. The observer
 * does not fire for that initial value, which is why apiService builds its own first proxy.
 */
class ApiServiceImpl(
    initialBaseUrl: String,
    okHttpClient: OkHttpClient
) : ApiService {

    // Replacing the Retrofit instance rebuilds the service on top of it
    private var retrofit: Retrofit by Delegates.observable(
        createRetrofit(initialBaseUrl, okHttpClient)
    ) { _, _, newValue -> apiService = ResultCallAdapterFactory.create(newValue, ApiService::class.java) }

    // Public service instance
    var apiService: ApiService = ResultCallAdapterFactory.create(retrofit, ApiService::class.java)
        /**
         * Only the retrofit observer reassigns apiService. Outside code can still read the proxy
         * and call endpoints on it directly, which skips this wrapper.
         */
        private set

    // Internal helper to create Retrofit with required converters
    private fun createRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {

        // 1. Build Gson with the required custom deserializer
        val gson = GsonBuilder()
            .registerTypeAdapter(WalletInfoWrapper::class.java, WalletInfoWrapperDeserializer())
            .create()

        // 2. Build Retrofit
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            // Call adapter for Result return types
            .addCallAdapterFactory(ResultCallAdapterFactory())
            // Add Gson for JSON serialization/deserialization
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Replaces the base URL of the API service.
     */
    override fun updateBaseUrl(baseUrl: String) {
        // Create a new Retrofit instance using the current builder to update the base URL
        retrofit = retrofit.newBuilder().baseUrl(baseUrl).build()
    }

    // All service functions delegate to the Retrofit-created service:

    override suspend fun getSyvoBexCategories(
        id: Int,
        token: String,
        lang: String,
        stable: Int
    ): Response<ResponseBody> {
        // Arguments pass by position: id fills resellerId, token fills subscriberId, lang fills
        // stbId and stable becomes ?limit=. The raw Response is returned without Result wrapping.
        return apiService.getSyvoBexCategories(id, token, lang, stable)
    }

    override suspend fun fetchSplashData(
        token: String,
        contentType: String,
        lang: String,
        stableVersion: String
    ): Result<SplashBackgroundModel> {
        // In order, the four strings fill reseller_id, subscriber_id, serial and slug of the
        // splash path.
        return apiService.fetchSplashData(token, contentType, lang, stableVersion)
    }

    override suspend fun getAds(
        token: String,
        contentType: String,
        lang: String,
        stableVersion: String
    ): Result<AdsModel> {
        // In order, the same four strings fill getAds' reseller_id, subscriber_id, serial and
        // app_id segments.
        return apiService.getAds(token, contentType, lang, stableVersion)
    }

    override suspend fun getSubscriberDetail(id: Int, token: String): Result<SubscriberDetailModel> {
        // Resolves to the Int overload on the v3 account path, with token filling subscriberName.
        return apiService.getSubscriberDetail(id, token)
    }

    override suspend fun getSubscriberDetail(token: String): Result<SubscriberDetailModel> {
        // Resolves to the single-String overload, subscribers/{subscriberName}.
        return apiService.getSubscriberDetail(token)
    }

    override suspend fun getSubscriberInfo(id: Int, token: String, lang: String): Result<SubscriptionInfoModel> {
        // id, token and lang fill resellerId, subscriberId and stbId of the subscription-info
        // path.
        return apiService.getSubscriberInfo(id, token, lang)
    }

    override suspend fun getMyWishlist(id: Int, token: String, lang: String): Result<WishlistModel> {
        // Uses the same mapping as the other cine-plus calls: id to resellerId, token to
        // subscriberId, lang to stbId.
        return apiService.getMyWishlist(id, token, lang)
    }

    override suspend fun likeContent(
        id: Int,
        token: String,
        lang: String,
        stableVersion: Int,
        body: LikeDislikeParams
    ): Result<LikeDislikeModel> {
        // lang fills the type segment and stableVersion the Int content_id; body is sent as JSON.
        return apiService.likeContent(id, token, lang, stableVersion, body)
    }

    override suspend fun dislikeContent(
        id: Int,
        token: String,
        lang: String,
        stableVersion: Int,
        body: LikeDislikeParams
    ): Result<LikeDislikeModel> {
        // Same argument mapping as likeContent, sent to the /dislikes path.
        return apiService.dislikeContent(id, token, lang, stableVersion, body)
    }

    override suspend fun getUserWiseContentLikeDisLikedAction(
        id: Int,
        token: String,
        lang: String,
        stableVersion: Int
    ): Result<UserWiseLikeDislikeModel> {
        // Same mapping without a body, sent to the /ratings path.
        return apiService.getUserWiseContentLikeDisLikedAction(id, token, lang, stableVersion)
    }

    override suspend fun addToMyWishlist(
        id: Int,
        token: String,
        lang: String,
        params: AddWishListParams
    ): Result<Any?> {
        return apiService.addToMyWishlist(id, token, lang, params)
    }

    override suspend fun removeFromMyWishlist(
        id: Int,
        token: String,
        lang: String,
        params: RemoveWishlistParams
    ): Result<Any?> {
        // Goes out as a DELETE that carries params as its body.
        return apiService.removeFromMyWishlist(id, token, lang, params)
    }

    override suspend fun getSearchShowcase(
        id: Int,
        token: String,
        lang: String
    ): Result<SearchShowcaseModel> {
        // id, token and lang fill the three path segments; the service=cine-plus query is fixed.
        return apiService.getSearchShowcase(id, token, lang)
    }

    override suspend fun getSearchResult(
        token: String,
        contentType: String,
        lang: String,
        stableVersion: String?
    ): Result<SearchResultModel> {
        // stableVersion becomes the search text ?q= and is omitted when null.
        return apiService.getSearchResult(token, contentType, lang, stableVersion)
    }

    override suspend fun getPaymentConfig(): Result<PaymentConfigModel> {
        return apiService.getPaymentConfig()
    }

    override suspend fun getWalletInfo(token: String, contentType: String): Result<WalletModel> {
        // token fills resellerName and contentType fills subscriberName.
        return apiService.getWalletInfo(token, contentType)
    }

    override suspend fun getKhaltiConfig(): Result<KhaltiConfigModel> {
        return apiService.getKhaltiConfig()
    }

    override suspend fun buyPackage(token: String, body: WalletBuyModel): Result<SubscriptionPackageModel> {
        // token fills the serial segment.
        return apiService.buyPackage(token, body)
    }

    override suspend fun getPackages(token: String, contentType: String?): Result<PackageListModel> {
        // Two arguments select config/{serial}/packages, with contentType sent as service_id.
        return apiService.getPackages(token, contentType)
    }

    override suspend fun getPackages(token: String, contentType: String, lang: String, stableVersion: String?): Result<PackageListModel> {
        // Four arguments select the overload without provider_slug: token goes to deviceId,
        // contentType to username, lang to resellerId and stableVersion to service_id.
        return apiService.getPackages(token, contentType, lang, stableVersion)
    }

    override suspend fun getPackages(
        token: String,
        contentType: String,
        lang: String,
        packageId: String?,
        deviceType: String?
    ): Result<PackageListModel> {
        // Five arguments select the provider_slug overload: packageId becomes service_id and
        // deviceType becomes provider_slug, each omitted when null.
        return apiService.getPackages(token, contentType, lang, packageId, deviceType)
    }

    override suspend fun getPurchaseHistory(token: String): Result<OrdersActive> {
        // The one-String overload treats token as the full request URL, not the orders-active
        // path.
        return apiService.getPurchaseHistory(token)
    }

    override suspend fun getPackageCouponInfo(
        token: String,
        contentType: String,
        body: PackageBuyCouponInfoBody
    ): Result<PackageDiscountInfo> {
        // token fills subscriber_id and contentType fills package_id.
        return apiService.getPackageCouponInfo(token, contentType, body)
    }

    override suspend fun buyPackageWithCoupon(
        token: String,
        contentType: String,
        lang: String,
        deviceType: String,
        body: WalletBuyModel
    ): Result<SubscriptionPackageModel> {
        // In order, token, contentType, lang and deviceType fill reseller_id, subscriber_id,
        // serial and package_id.
        return apiService.buyPackageWithCoupon(token, contentType, lang, deviceType, body)
    }

    override suspend fun getMoviesList(id: Int, token: String, lang: String): Result<List<SyvoBexCategoryItem>> {
        // The fixed type=movie listing, with lang filling stbId.
        return apiService.getMoviesList(id, token, lang)
    }

    override suspend fun getShowsList(id: Int, token: String, lang: String): Result<List<SyvoBexCategoryItem>> {
        // The fixed type=series listing, with the same mapping as getMoviesList.
        return apiService.getShowsList(id, token, lang)
    }

    override suspend fun getSyvoBexCategoryDetails(
        id: Int,
        token: String,
        lang: String,
        slug: String,
        type: String
    ): Result<CategoryDetailModel> {
        // slug fills categoryId, and type is the ?type= that is always sent.
        return apiService.getSyvoBexCategoryDetails(id, token, lang, slug, type)
    }

    override suspend fun getMediaInfo(token: String, slugMovie: String): Result<MediaInfoModel> {
        // The two-argument overload, so provider is never sent.
        return apiService.getMediaInfo(token, slugMovie)
    }

    override suspend fun getDrmToken(id: Int, token: String, slugVideo: String, contentType: String, referenceCode: String?, verificationCode: String?): Result<DrmTokenModel> {
        // slugVideo fills stbId and contentType the provider segment. referenceCode and
        // verificationCode become pid and scheme, each omitted when null.
        return apiService.getDrmToken(id, token, slugVideo, contentType, referenceCode, verificationCode)
    }

    override suspend fun getBtbn(token: String): Result<BtbnModel> {
        // token becomes the entire relative path of getBtbn.
        return apiService.getBtbn(token)
    }

    override suspend fun abortPayment(token: String, body: ProductBody): Result<Any> {
        // token is the full URL that ProductBody is posted to.
        return apiService.abortPayment(token, body)
    }

    override suspend fun getContinueWatchingConfig(): Result<ContinueWatchingModel> {
        return apiService.getContinueWatchingConfig()
    }

    override suspend fun getViewMore(
        id: Int,
        token: String,
        lang: String,
        moduleId: String,
        deviceId: Int,
        deviceType: String?,
        sortingType: Int
    ): Result<ViewMoreModel> {
        // moduleId fills categoryId, deviceId becomes ?page=, deviceType becomes ?type= (dropped
        // if null) and sortingType becomes ?limit=.
        return apiService.getViewMore(id, token, lang, moduleId, deviceId, deviceType, sortingType)
    }

    override suspend fun getTvShowsGenres(token: String, id: String, lang: String): Result<List<DramaGenreCategory>> {
        // token, id and lang fill reseller, subscriber and stb, in that order.
        return apiService.getTvShowsGenres(token, id, lang)
    }

    override suspend fun getTvShowDetail(
        token: String,
        slug: String,
        lang: String,
        stableVersion: String
    ): Result<TvShowDetailDto> {
        // token fills resellerId, slug fills username, lang fills serial and stableVersion fills
        // the show slug.
        return apiService.getTvShowDetail(token, slug, lang, stableVersion)
    }

    override suspend fun getSyvoBexContentTrailer(token: String, id: String, lang: String, stableVersion: String): Result<List<Trailer>> {
        // Positional: reseller_id, subscriber_id, serial, then the video slug.
        return apiService.getSyvoBexContentTrailer(token, id, lang, stableVersion)
    }

    override suspend fun getBannerAd(token: String, id: String, lang: String, stableVersion: String): Result<List<BannerAdModel>> {
        // Positional: resellerId, subscriberId, serial, then pageSlug on the host-root path.
        return apiService.getBannerAd(token, id, lang, stableVersion)
    }

    override suspend fun getMediaInfo(token: String, slugMovie: String, lang: String?): Result<MediaInfoModel> {
        // In the three-argument overload, lang becomes ?provider= and is omitted when null.
        return apiService.getMediaInfo(token, slugMovie, lang)
    }

    override suspend fun getTvShowsMediaInfo(
        token: String,
        id: String,
        lang: String?,
        stableVersion: String?
    ): Result<MediaInfoModel> {
        // lang becomes ?provider= and stableVersion goes into ?url= without encoding; each is
        // dropped when null.
        return apiService.getTvShowsMediaInfo(token, id, lang, stableVersion)
    }

    override suspend fun getFingerPrint(): Result<FingerPrintModel> {
        return apiService.getFingerPrint()
    }

    override suspend fun getOffer(token: String, contentType: String, packages: Packages): Result<SubscriptionPackageModel> {
        // token fills reseller_id, contentType fills serial and packages is the JSON body.
        return apiService.getOffer(token, contentType, packages)
    }

    override suspend fun getWatermark(token: String, contentType: String, id: String, lang: String): Result<WatermarkModel> {
        // token, contentType, id and lang fill reseller_id, subscriber_id, serial and slug.
        return apiService.getWatermark(token, contentType, id, lang)
    }

    override suspend fun getFilmStrip(token: String): Result<FilmStripModel> {
        // token is the full request URL.
        return apiService.getFilmStrip(token)
    }

    override suspend fun getFeaturedBanner(
        id: Int,
        token: String,
        lang: String
    ): Result<List<FeaturedBannerModel>> {
        // Same id, token and lang mapping, sent to the fixed banners/cine-plus path.
        return apiService.getFeaturedBanner(id, token, lang)
    }

    override suspend fun getPurchaseHistory(): Result<OrdersActive> {
        // The no-argument overload, on the fixed subscribers/orders-active path.
        return apiService.getPurchaseHistory()
    }

}
