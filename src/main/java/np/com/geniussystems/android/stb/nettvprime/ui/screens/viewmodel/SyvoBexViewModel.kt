/*
 * Backs screens that browse and play SyvoBex content: it loads the BTBN response, uses the
 * services it lists to load categories, splash media, fingerprint and watermark settings, then
 * resolves media info, DRM tokens and film strips before handing a media source to one shared
 * ExoPlayer. Results are published as StateFlows, plus one LiveData for watch history, which the
 * UI collects. Most requests run in viewModelScope, and many report failures by setting
 * _errorMessage and an error flag. The calls depend on order: fetchBtbn must succeed before
 * fetchSyvoBexPublicCategories finds any services, that call fills the base URLs initTrp reads,
 * and initPlayer must run before playVideo does anything. Wishlist state changes optimistically
 * and is reconciled when the add or remove request finishes.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import androidx.media3.datasource.DefaultHttpDataSource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.Log

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.common.MediaItem as ExoMediaItem

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel

import app.repository.StatsListener
import app.syvobex.SyvoBexCategory
import app.syvobex.SyvoBexItem
import app.syvobex.selectImageUrl
import mapper.mapSyvoBexItem
import mapper.mapWatchHistory
import app.analytics.Analytics
import app.auth3.SessionProvider
import app.auth3.WatchHistoryInteractor

import java.net.URI

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import np.com.geniussystems.android.stb.nettvprime.constant.ThumbnailType
import np.com.geniussystems.android.stb.nettvprime.core.ChannelManager
import np.com.geniussystems.android.stb.nettvprime.core.DataStoreManager
import np.com.geniussystems.android.stb.nettvprime.data.model.errorMessage.ErrorMessage
import np.com.geniussystems.android.stb.nettvprime.data.model.my_list.MyListModel
import np.com.geniussystems.android.stb.nettvprime.data.model.my_list.toMyListModel
import np.com.geniussystems.android.stb.nettvprime.data.model.my_list.mappedToAddWishListParams
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.RemoveWishlistParams
import np.com.geniussystems.android.stb.nettvprime.data.model.player.MediaItem
import np.com.geniussystems.android.stb.nettvprime.data.model.player.PlayListItem
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryData
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryModel
import np.com.geniussystems.android.stb.networkcall.data.model.banner.BannerAdModel
import np.com.geniussystems.android.stb.networkcall.data.model.banner.FeaturedBannerModel
import np.com.geniussystems.android.stb.networkcall.data.model.btbn.BtbnModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexResult
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Episode
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.ThumbnailX
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Trailer
import np.com.geniussystems.android.stb.networkcall.data.model.media_info.MediaInfoModel
import np.com.geniussystems.android.stb.networkcall.data.model.media_info.Subtitle
import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchShowcaseModel
import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel
import np.com.geniussystems.android.stb.networkcall.data.network.ApiException
import np.com.geniussystems.android.stb.networkcall.data.network.StbLauncherConfig
import np.com.geniussystems.android.stb.networkcall.domain.entity.BtbnEntity
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.entity.DrmEntity
import np.com.geniussystems.android.stb.networkcall.domain.usecase.BannerAdsUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBaseUrlUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBtbnUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexCategoriesUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexContentTrailerUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexContinueWatchingUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetDrmTokenUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFeaturedBannerUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFilmStripUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetFingerPrintUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetMediaInfoUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSearchShowcaseUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSplashUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSubscriberDetailUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSubscriberInfoUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWatermarkUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetWishlistUseCase
import np.com.geniussystems.android.stb.networkcall.service.ConfigService
import np.com.geniussystems.android.stb.networkcall.service.DrmService
import np.com.geniussystems.android.stb.player_compose.player.config.DrmConfig
import np.com.geniussystems.android.stb.player_compose.player.config.FilmStripConfig
import np.com.geniussystems.android.stb.player_compose.player.constants.DrmProtectionScheme
import np.com.geniussystems.android.stb.player_compose.player.model.FilmStripBitmapImage
import np.com.geniussystems.android.stb.player_compose.player.model.MediaSubtitle
import np.com.geniussystems.android.stb.player_compose.player.model.TrpConfigs

/**
 * Hilt builds this ViewModel with every dependency below injected; the session provider
 * (appUseCase) supplies the serial, token, reseller and subject values that most requests and
 * analytics configs reuse.
 */
@HiltViewModel
class SyvoBexViewModel @Inject constructor(
    private val appUseCase: SessionProvider,
    private val getBtbnUseCase: GetBtbnUseCase,
    private val getFingerPrintUseCase: GetFingerPrintUseCase,
    private val getSyvoBexCategoriesUseCase: GetSyvoBexCategoriesUseCase,
    private val getSyvoBexContinueWatchingUseCase: GetSyvoBexContinueWatchingUseCase,
    private val getSyvoBexContentTrailerUseCase: GetSyvoBexContentTrailerUseCase,
    private val getBaseUrlUseCase: GetBaseUrlUseCase,
    private val getSubscriberDetailUseCase: GetSubscriberDetailUseCase,
    private val getSubscriptionInfoUseCase: GetSubscriberInfoUseCase,
    private val getSearchShowcaseUseCase: GetSearchShowcaseUseCase,
    private val getFeaturedBannerUseCase: GetFeaturedBannerUseCase,
    private val configService: ConfigService,
    private val drmService: DrmService,
    private val drmTokenUseCase: GetDrmTokenUseCase,
    private val mediaInfoUseCase: GetMediaInfoUseCase,
    private val watermarkUseCase: GetWatermarkUseCase,
    internal val watchHistoryUseCase: WatchHistoryInteractor,
    private val filmStripUseCase: GetFilmStripUseCase,
    private val stbLauncherConfig: StbLauncherConfig,
    private val wishlistUseCase: GetWishlistUseCase,
    private val dataStoreManager: DataStoreManager,
    private val analyticsManager: StatsListener,
    private val channelManager: ChannelManager,
    private val getBannerAdsUseCase: BannerAdsUseCase,
    private val getSplashUseCase: GetSplashUseCase
) : ViewModel() {

    // Holds the single in-flight wishlist add or remove; each new request cancels the previous
    // one, so only the latest action updates the list and the in-list flag.
    private var _myListJob: Job? = null

    // Called by the player listener on a playback error and when playback reaches STATE_ENDED; the
    // ended path clears it after one call, the error path leaves it set.
    private var onPlaybackError: (() -> Unit)? = null

    // After performRetry this holds the Boolean result of fetchBtbn, and a failed BTBN call also
    // sets it to false.
    private val _btbnLoading = MutableStateFlow(false)
    val btbnLoadingFlow: StateFlow<Boolean> = _btbnLoading

    // True from performRetry until fetchBtbn finishes, whether the request succeeds, fails or
    // throws.
    private val _retrying: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val retryingFlow: StateFlow<Boolean> = _retrying

    private val _btbnResponse = MutableStateFlow<BtbnModel?>(null)
    val btbnModelFlow: StateFlow<BtbnModel?> = _btbnResponse

    private val _categories = MutableStateFlow<List<SyvoBexCategory>?>(null)
    val categoriesFlow: StateFlow<List<SyvoBexCategory>?> = _categories

    private val _btbnError = MutableStateFlow(false)
    val btbnErrorFlow: StateFlow<Boolean> = _btbnError.asStateFlow()

    private val _categoriesError = MutableStateFlow(false)
    val categoriesErrorFlow: StateFlow<Boolean> = _categoriesError.asStateFlow()

    // _hasError and _errorMessage are shared by the fingerprint, watermark, subscriber-detail and
    // subscription-info requests, so the last failure decides the message; other requests write
    // _errorMessage alongside their own flag (_btbnError, _categoriesError, _mediaInfoError).
    private val _hasError = MutableStateFlow<Boolean>(false)
    val hasErrorFlow: StateFlow<Boolean> = _hasError.asStateFlow()

    private val _errorMessage = MutableStateFlow<ErrorMessage?>(null)
    val errorMessageFlow: StateFlow<ErrorMessage?> = _errorMessage.asStateFlow()


    // The category rows as the server returned them, without the continue-watching row;
    // updatePublicCategories rebuilds _categories from this copy each time, so the row is inserted
    // once rather than again on every call.
    private val _publicCategoryList = MutableStateFlow<List<SyvoBexCategory>?>(null)

    private val _selectedIndex = MutableStateFlow<Int?>(0)

    private val _selectedCategory: StateFlow<Int?> = _selectedIndex

    private val _itemImageUrl = MutableStateFlow<String?>(null)
    val itemImageUrlFlow: StateFlow<String?> = _itemImageUrl

    // Its useTvShowDetailApi flag forces the TV-show media-info endpoint in fetchMediaInfo.
    private val _selectedItem = MutableStateFlow<SyvoBexItem?>(null)
    val selectedItemFlow: StateFlow<SyvoBexItem?> = _selectedItem

    private val _subscriberDetails = MutableStateFlow<SubscriberDetailModel?>(null)
    val subscriberDetailFlow: StateFlow<SubscriberDetailModel?> = _subscriberDetails

    private val _searchShowcaseModel = MutableStateFlow<SearchShowcaseModel?>(null)
    private val searchShowcaseFlow: StateFlow<SearchShowcaseModel?> = _searchShowcaseModel

    private val _featuredBanner = MutableStateFlow<List<FeaturedBannerModel>?>(null)
    private val featuredBannersFlow: StateFlow<List<FeaturedBannerModel>?> = _featuredBanner

    private val _subscriptionInfo = MutableStateFlow<SubscriptionInfoModel?>(null)
    val subscriptionInfoFlow: StateFlow<SubscriptionInfoModel?> = _subscriptionInfo

    private val _drmLoading = MutableStateFlow(false)
    val drmLoadingFlow: StateFlow<Boolean> = _drmLoading.asStateFlow()

    private val _fpInterval = MutableStateFlow<Int?>(null)
    val fingerPrintIntervalFlow: StateFlow<Int?> = _fpInterval.asStateFlow()

    private val _fpDuration = MutableStateFlow<Int?>(null)
    val fingerPrintDurationFlow: StateFlow<Int?> = _fpDuration.asStateFlow()

    private val _watermarkImage = MutableStateFlow<String?>(null)
    val watermarkImageFlow: StateFlow<String?> = _watermarkImage.asStateFlow()

    private val _deviceId = MutableStateFlow<String?>(null)
    val deviceIdFlow: StateFlow<String?> = _deviceId.asStateFlow()

    private val _isMuted = MutableStateFlow(false)
    private val isMutedFlow: StateFlow<Boolean> = _isMuted.asStateFlow()

    private val _selectedTrailer = MutableStateFlow<Trailer?>(null)
    val selectedTrailerFlow: StateFlow<Trailer?> = _selectedTrailer.asStateFlow()

    private val _trailerLoading = MutableStateFlow(false)
    val trailerLoadingFlow: StateFlow<Boolean> = _trailerLoading.asStateFlow()

    private val _trailers = MutableStateFlow<List<Trailer>?>(null)
    val trailersFlow: StateFlow<List<Trailer>?> = _trailers.asStateFlow()

    private val _contentLoading = MutableStateFlow(false)
    val isLoadingContentFlow: StateFlow<Boolean> = _contentLoading

    // Set by fetchDrm on success and cleared to null when the token request fails.
    private val _drmToken = MutableStateFlow<String?>(null)
    val drmTokenFlow: StateFlow<String?> = _drmToken.asStateFlow()

    // Set by setSelectedMediaItem; fetchMediaInfo reads its playlist, type, provider and
    // tvShowsMediaInfoUrl to pick the endpoint and the id it sends.
    private val _selectedMediaItem = MutableStateFlow<MediaItem?>(null)
    val selectedMediaItemFlow: StateFlow<MediaItem?> = _selectedMediaItem.asStateFlow()

    // Set by media-info and DRM failures; only clearMediaInfoError resets it.
    private val _mediaInfoError = MutableStateFlow(false)
    val mediaInfoErrorFlow: StateFlow<Boolean> = _mediaInfoError.asStateFlow()

    private val _mediaInfo: MutableStateFlow<MediaInfoModel?> = MutableStateFlow<MediaInfoModel?>(null)
    val mediaInfoFlow: StateFlow<MediaInfoModel?> = _mediaInfo.asStateFlow()

    // Only SRT subtitles end up here, as filtered by setSubtitles.
    private val _subtitles: MutableStateFlow<List<MediaSubtitle>> =
        MutableStateFlow<List<MediaSubtitle>>(ArrayList<MediaSubtitle>())
    val subtitlesFlow: StateFlow<List<MediaSubtitle>> = _subtitles.asStateFlow()

    // Watch history as last passed to setWatchHistory; updatePublicCategories turns it into the
    // continue-watching row when it is not empty.
    private val _watchHistory = MutableStateFlow(emptyList<WatchHistoryModel>())

    private val _position: MutableStateFlow<Long> = MutableStateFlow<Long>(0L)
    val positionMillisFlow: StateFlow<Long> = _position.asStateFlow()


    // Decoded film-strip frames for the current media; fetchMediaInfo clears and appends to this
    // list in place instead of assigning a new one.
    private val _filmStrips: MutableStateFlow<MutableList<FilmStripBitmapImage>> =
        MutableStateFlow<MutableList<FilmStripBitmapImage>>(ArrayList<FilmStripBitmapImage>())
    val filmStripsFlow: StateFlow<MutableList<FilmStripBitmapImage>> = _filmStrips.asStateFlow()

    // End time from the film-strip response, reset to 0 before each new film-strip request and
    // divided by 1000 and by the frame count to get seconds per thumbnail.
    private val _filmStripEndTime = MutableStateFlow(0)
    val filmStripEndTimeFlow: StateFlow<Int> = _filmStripEndTime.asStateFlow()


    // Base URLs of the BTBN services named "resources" and "trp"; both start as empty strings and
    // are written by fetchSyvoBexPublicCategories.
    private val _resourcesBaseUrl = MutableStateFlow("")
    val resourcesBaseUrlFlow: MutableStateFlow<String> = _resourcesBaseUrl
    private val _trpBaseUrl = MutableStateFlow("")

    private val _selectedPosition = MutableStateFlow(0)
    private val _focusRequesters = MutableStateFlow(FocusRequester())
    // appLanguage starts from appUseCase.getAppSecret() and is replaced by every value
    // languageFlow emits.
    private var appToken = appUseCase.getAppName()
    private var appLanguage = appUseCase.getAppSecret()

    init {
        // The collection lasts as long as viewModelScope, so appLanguage follows every change
        // until the ViewModel is cleared.
        viewModelScope.launch {
            dataStoreManager.languageFlow().collect { language ->
                appLanguage = language
            }
        }

        // Sent once per ViewModel instance, at construction, with the reseller taken from the
        // session provider.
        analyticsManager.onError(appUseCase.getReseller())

    }

    // The liveData builder makes the interactor's watch-history LiveData this one's source while
    // it has active observers.
    val watchHistoryLiveData: LiveData<List<WatchHistoryModel>> = liveData {
        emitSource(watchHistoryUseCase.getWatchHistory())
    }

    private val _isInMyList = MutableStateFlow(false)
    val isInMyListState: StateFlow<Boolean> = _isInMyList

    private val _myList = MutableStateFlow<List<MyListModel>>(emptyList())
    private val myListFlow: StateFlow<List<MyListModel>> = _myList


    private val _myListLoading = MutableStateFlow(true)
    private val myListLoadingFlow: StateFlow<Boolean> = _myListLoading

    private val _isActionInProgress = MutableStateFlow(false)
    private val actionInProgressFlow: StateFlow<Boolean> = _isActionInProgress

    private val _currentFocusedIndex = MutableStateFlow(0)
    private val lastPlayedIndexFlow: StateFlow<Int> = _currentFocusedIndex


    // Row index at which the continue-watching category is inserted; fetchContinueWatchingPosition
    // sets it and uses 1 when the response is null or the request fails.
    private val _continueWatchingPosition = MutableStateFlow(0)
    val continueWatchingPositionFlow: MutableStateFlow<Int> = _continueWatchingPosition

    // The one ExoPlayer this ViewModel owns; null until initPlayer runs and again after
    // releasePlayer.
    private val _player = MutableStateFlow<ExoPlayer?>(null)
    val exoPlayerFlow: StateFlow<ExoPlayer?> = _player

    private val _playButtonFocusRequester: FocusRequester = MutableStateFlow(FocusRequester()).value

    private val _isPlayerVisible = MutableStateFlow(false)
    val isPlayerVisibleFlow: StateFlow<Boolean> = _isPlayerVisible.asStateFlow()

    // Written by fetchSplashBackground; stays null until that request completes with at least one
    // link or fails.
    private val _splashMedia = MutableStateFlow<SplashMedia?>(null)
    val splashMediaFlow: StateFlow<SplashMedia?> = _splashMedia.asStateFlow()


    fun setSelectedItem(syvoBexItem: SyvoBexItem) {
        _selectedItem.value = syvoBexItem
    }

    fun setPlayerVisible(value: Boolean) {
        _isPlayerVisible.value = value
    }

    fun setContentLoading(value: Boolean) {
        _contentLoading.value = value
    }

    fun setDrmLoading(value: Boolean) {
        _drmLoading.value = value
    }

    fun setPositionMillis(value: Long) {
        _position.value = value
    }

    fun setWatchHistory(value: List<WatchHistoryModel>) {
        _watchHistory.value = value
    }

    fun setTrailerLoading(value: Boolean) {
        _trailerLoading.value = value
    }

    /** The trailers of an item, which the home's featured banner plays; none while they load. */
    fun fetchTrailers(slug: String) {
        // A failed request sets an empty list, so null means still loading and empty means the
        // request ended without trailers.
        _trailers.value = null
        viewModelScope.launch {
            getSyvoBexContentTrailerUseCase(slug)
                .onSuccess { _trailers.value = it }
                .onFailure { _trailers.value = emptyList() }
        }
    }

    fun setSelectedTrailer(trailer: Trailer?) {
        _selectedTrailer.value = trailer
    }

    // Applies a finished wishlist request to a snapshot taken before it started. "remove" drops
    // the entry whose slug matches item; any other action adds item only when no entry has that
    // slug, so a repeated add leaves one copy. A null item changes nothing, not even the flag. The
    // result is published through loadMyListData.
    private fun updateMyListState(
        item: MyListModel?,
        list: MutableList<MyListModel>,
        action: String
    ) {
        if (item == null) return

        // Looked up in the live list rather than the snapshot, so removal depends on the snapshot
        // holding an equal element.
        val existing = _myList.value.find { it.slug == item.slug }

        when (action) {
            "remove" -> {
                _isInMyList.value = false
                existing?.let { list.remove(it) }
            }

            else -> {
                _isInMyList.value = true
                if (existing == null) list.add(item)
            }
        }

        loadMyListData(list)
    }


    private fun setSubtitles(subtitles: List<Subtitle>) {
        // Keeps only entries whose type is exactly "SRT" (case-sensitive); a missing URL or
        // language becomes an empty string instead of dropping the subtitle.
        val mediaSubtitles = subtitles.filter { it.type == "SRT" }.map {
            MediaSubtitle(
                it.url.orEmpty(),
                it.language.orEmpty()
            )
        }.toMutableList()

        _subtitles.value = mediaSubtitles
    }


    // On success the device id shown with the fingerprint is the session serial. On failure, as in
    // the other fetchers below, an ApiException gives its own response code with the info text
    // prefixed by the request name, and any other error gives code 1417 with a generic message;
    // both name the splash route.
    private fun fetchFingerPrintConfig() {
        viewModelScope.launch {
            getFingerPrintUseCase.invoke()
                .onSuccess { response ->
                    _fpDuration.value = response.duration
                    _fpInterval.value = response.interval
                    _deviceId.value = appUseCase.getSerial()
                }
                .onFailure { error ->
                    _hasError.value = true
                    when (error) {
                        is ApiException -> {
                            _errorMessage.value = ErrorMessage(
                                error.responseCode,
                                "Fingerprint: " + error.info,
                                Screen.Splash.route
                            )
                        }

                        else -> {
                            _errorMessage.value = ErrorMessage(
                                1417,
                                "Something went wrong, please try again or report an issue.",
                                Screen.Splash.route
                            )
                        }
                    }
                }
        }

    }


    // Base64.decode throws IllegalArgumentException on malformed input, which the catch turns into
    // null; valid Base64 that is not an image makes BitmapFactory return null. Either way the
    // caller skips the frame.
    private fun decodeBase64Bitmap(base64String: String): Bitmap? {
        return try {
            val bytes = Base64.decode(base64String, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Reads the global DrmConfig.drmConfig rather than the config passed to createMediaSource, and
    // builds a manager only when its scheme is WIDEVINE; the manager is put in MODE_PLAYBACK with
    // no offline key set id.
    private fun createDrmSessionManagerProvider(): DrmSessionManagerProvider? {
        val drmConfig = DrmConfig.drmConfig
        if (drmConfig?.protectionScheme != DrmProtectionScheme.WIDEVINE) return null

        val sessionManager = DrmConfig.buildDrmSessionManager()
        sessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, null)
        // The provider hands back the same manager for every media item it is asked about.
        return DrmSessionManagerProvider { sessionManager }
    }

    // Only the first image is kept; a null response or an empty image list leaves the previous
    // watermark in place.
    private fun fetchWatermarkImage() {
        viewModelScope.launch {
            watermarkUseCase.invoke("dexstream-watermark")
                .onSuccess { response ->
                    if (response != null && response.images?.isNotEmpty() == true) {
                        _watermarkImage.value = response.images!![0]
                    }
                }
                .onFailure { error ->
                    _hasError.value = true
                    when (error) {
                        is ApiException -> {
                            _errorMessage.value = ErrorMessage(
                                error.responseCode,
                                "Watermark: " + error.info,
                                Screen.Splash.route
                            )
                        }

                        else -> {
                            _errorMessage.value = ErrorMessage(
                                1417,
                                "Something went wrong, please try again or report an issue.",
                                Screen.Splash.route
                            )
                        }
                    }
                }
        }
    }


    // The source type comes from the URL path, so a query string does not hide the extension: a
    // path ending in /master.m3u8 followed by ?token=1 still takes the HLS branch. Anything that
    // is neither .m3u8 nor .mpd goes to DefaultMediaSourceFactory, which infers the type itself.
    private fun createMediaSource(url: String, drmConfig: DrmConfig?): MediaSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        val path = Uri.parse(url).path

        return when {
            path?.endsWith(".m3u8") == true -> {
                HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(ExoMediaItem.fromUri(url))
            }

            path?.endsWith(".mpd") == true -> {
                val signedUrl = url
                val mediaItem = ExoMediaItem.Builder()
                    .setUri(signedUrl)
                    .setSubtitleConfigurations(emptyList<ExoMediaItem.SubtitleConfiguration>())
                    .build()

                val baseFactory = DefaultMediaSourceFactory(dataSourceFactory)

                // DRM is attached only when the caller passed a config and the global one is
                // WIDEVINE; otherwise the DASH item is built without a DRM session provider.
                if (drmConfig != null) {
                    val sessionProvider = createDrmSessionManagerProvider()
                    if (sessionProvider != null) {
                        baseFactory.setDrmSessionManagerProvider(sessionProvider)
                            .createMediaSource(mediaItem)
                    } else {
                        baseFactory.createMediaSource(mediaItem)
                    }
                } else {
                    baseFactory.createMediaSource(mediaItem)
                }
            }

            else -> {
                DefaultMediaSourceFactory(dataSourceFactory)
                    .createMediaSource(ExoMediaItem.fromUri(url))
            }
        }
    }

    // Runs the callback once when the state becomes STATE_ENDED and then clears it, so a later end
    // does nothing until the callback is set again.
    private fun onPlaybackEnded(state: Int) {
        if (state == Player.STATE_ENDED) {
            onPlaybackError?.invoke()
            onPlaybackError = null
        }
    }

    // A non-blank xlarge 16:9 thumbnail, matched case-insensitively, wins; otherwise
    // selectImageUrl picks from the thumbnails with item.image as fallback, and a null from it
    // becomes "". A null item gives "" at once.
    internal fun extractThumbnailUrl(item: SyvoBexItem?): String {
        if (item == null) return ""

        val xlarge169 = item.thumbnails
            ?.firstOrNull { it.type.equals(ThumbnailType.XLARGE_16_9.value, ignoreCase = true) }
            ?.url
            ?.takeIf { it.isNotBlank() }
        if (xlarge169 != null && xlarge169.isNotBlank()) return xlarge169

        return selectImageUrl(item.thumbnails, item.image.orEmpty()) ?: ""
    }

    // Passed to Analytics init in initTrp as its failure callback; logs a trp_initialization event
    // with action "Failed" and the device serial.
    private fun reportTrpInitFailure() {
        trackEvent(
            "trp_initialization", mapOf(
                "item_name" to "trpSetup",
                "device_id" to appUseCase.getSerial(),
                "action_name" to "Failed"
            )
        )
    }

    // Suspends until the request ends, so fetchSyvoBexPublicCategories can await it. A null
    // response or a failure gives 1, which updatePublicCategories later clamps to the row count.
    private suspend fun fetchContinueWatchingPosition() {
        getSyvoBexContinueWatchingUseCase.invoke()
            .onSuccess { response ->
                _continueWatchingPosition.value = response?.getPosition() ?: 1
            }
            .onFailure {
                _continueWatchingPosition.value = 1
            }
    }

    // Writes the list and the loading flag in a new coroutine, so the values appear after the
    // caller returns rather than synchronously.
    private fun loadMyListData(data: List<MyListModel>) {
        viewModelScope.launch {
            _myList.value = data
            _myListLoading.value = false
        }

    }

    // Picks one usable link at random, meaning both type and link are non-null, with the response
    // timeout or 0 when it is missing. When links exist but none is usable, or the request fails,
    // it falls back to an empty URL of type "default" with 5. An empty links list sets nothing and
    // leaves _splashMedia unchanged.
    private fun fetchSplashBackground() {
        viewModelScope.launch {
            getSplashUseCase.getSplashData()
                .onSuccess { response ->
                    if (response.links.isNotEmpty()) {
                        val continueItems = response.links.filter { it.type != null && it.link != null }
                        if (continueItems.isNotEmpty()) {
                            val link = continueItems.random()
                            _splashMedia.value = SplashMedia(
                                link.link!!,
                                link.type!!,
                                response.timeout ?: 0
                            )
                        } else {
                            _splashMedia.value = SplashMedia("", "default", 5)
                        }

                    }
                }
                .onFailure {
                    _splashMedia.value = SplashMedia("", "default", 5)
                }
        }
    }


    // Converts the server wishlist to MyListModel entries and publishes them; a 204 response
    // counts as an empty wishlist, and a failure that is not an ApiException also publishes an
    // empty list.
    fun fetchWishlist() {
        viewModelScope.launch {
            wishlistUseCase.getWishlist()
                .onSuccess { response ->
                    val wishlist = response.toMyListModel()
                    loadMyListData(wishlist)
                }
                .onFailure { error ->
                    when (error) {
                        is ApiException -> {
                            // 204: the wishlist is empty
                            if (error.responseCode == 204) {
                                withContext(Dispatchers.IO) {
                                    _myList.value = emptyList()
                                    _myListLoading.value = false
                                }
                            }
                        }

                        else -> {
                            loadMyListData(emptyList())
                        }
                    }
                }
        }
    }


    // The flag is cleared before the request, and the list snapshot is taken now, so the result is
    // applied to the list as it was when the call was made. On failure the flag returns to true
    // and the error text goes to the callback. If no entry's slug equals itemId, updateMyListState
    // returns early and _myList keeps its contents.
    fun removeFromMyListById(
        itemId: String,
        onMessageReceived: (String) -> Unit
    ) {
        _isInMyList.value = false

        val itemToRemove = _myList.value.find { it.slug == itemId }
        val updatedList = _myList.value.toMutableList()

        _myListJob?.cancel()
        _myListJob = viewModelScope.launch {
            // The server identifies the item by the integer value of itemId.
            wishlistUseCase.removeFromWishlist(RemoveWishlistParams(itemId.toInt()))
                .onSuccess { message ->
                    updateMyListState(itemToRemove, updatedList, "remove")
                    onMessageReceived(message.toString())
                }
                .onFailure { error ->
                    _isInMyList.value = true
                    onMessageReceived(error.message.toString())
                }
        }

    }

    // && binds before ||, so the first case is the focused selected item or index -1. Example with
    // selectedIndex 2: index 2 while focused gives 1f, index 3 (right after it) gives 0f, index 5
    // gives 0.5f, and index 2 while unfocused gives 0.5f.
    fun calculateItemAlpha(index: Int, selectedIndex: Int, isItemFocused: Boolean): Float {
        return when {
            index == selectedIndex && isItemFocused || index == -1 -> 1f
            index - 1 == selectedIndex -> 0f
            else -> 0.5f
        }
    }


    // Deletes by the given id inside viewModelScope; no result is reported back.
    fun removeFromWatchHistory(it: String) {
        viewModelScope.launch {
            watchHistoryUseCase.deleteWatchHistory(it)
        }
    }

    // Delegates to the package-level saveToWatchHistory, passing this ViewModel, inside
    // viewModelScope.
    fun saveToWatchHistory(data: Map<String, Any>) {
        viewModelScope.launch {
            np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.saveToWatchHistory(this@SyvoBexViewModel, data)
        }
    }

    // Only a null list uses the fallback; an empty list yields "". Example: ["Drama", "Action"]
    // gives "Drama, Action".
    fun joinOrDefault(list: List<String>?, fallback: String): String {
        return list?.joinToString(", ") ?: fallback
    }

    // Starts from the server rows each time, so a call after the history changes refreshes the
    // single continue-watching row instead of adding a second one. Example: with three public rows
    // and position 1, the row becomes the second of four; with position 10, minOf gives 3 and it
    // is appended last. With empty history, _categories equals the public list.
    fun updatePublicCategories() {
        viewModelScope.launch {
            val updatedList = mutableListOf<SyvoBexCategory>()

            val currentList = _publicCategoryList.value ?: emptyList()
            updatedList.addAll(currentList)

            if (_watchHistory.value.isNotEmpty()) {
                val data = WatchHistoryData(
                    watchHistoryModel = _watchHistory.value
                )

                val continueCategory = data.mapWatchHistory()

                val insertIndex = minOf(_continueWatchingPosition.value, updatedList.size)
                updatedList.add(insertIndex, continueCategory)
            }
            _categories.value = updatedList.toList()
        }
    }

    fun clearMediaInfoError() {
        _mediaInfoError.value = false
    }

    // Only a single matching thumbnail is accepted; several matches fall back to the default.
    fun findThumbnailUrl(thumbnails: List<ThumbnailX>, ratio: ThumbnailType): String {
        // Matches on the enum constant's name in lower case, not on its value as
        // extractThumbnailUrl and toPlayListItems do; no match also returns the literal "Default
        // url".
        return thumbnails.singleOrNull { it.type == ratio.name.lowercase() }?.url ?: "Default url"
    }

    // Thumbnails are preferred in this order: medium 16:9, then xlarge 16:9, then any with a URL;
    // a blank URL passes to the next type. With none, it falls back to episode.image, then to an
    // empty string.
    fun toPlayListItems(episodeList: List<Episode>): List<PlayListItem> {
        return episodeList.map { episode ->
            val thumbnail = episode.thumbnails
                .firstOrNull { it.type == ThumbnailType.MEDIUM_16_9.value && !it.url.isNullOrBlank() }
                ?: episode.thumbnails
                    .firstOrNull { it.type == ThumbnailType.XLARGE_16_9.value && !it.url.isNullOrBlank() }
                ?: episode.thumbnails
                    .firstOrNull { !it.url.isNullOrBlank() }

            PlayListItem(
                episode.id,
                episode.name,
                episode.description,
                thumbnail?.url?.takeIf { it.isNotBlank() }
                    ?: episode.image.takeIf { it.isNotBlank() }
                    ?: "",
                episode.slug,
                episode.url
            )
        }
    }


    fun addToMyList(
        item: MyListModel,
        onMessageReceived: (String) -> Unit
    ) {
        // immediate UI feedback
        _isInMyList.value = true

        // Snapshot taken before the request, and any earlier add or remove still running is
        // cancelled so its result is never applied. On success updateMyListState adds item unless
        // its slug is already present; on failure the flag goes back to false and the error text
        // goes to the callback.
        val updatedList = _myList.value.toMutableList()
        _myListJob?.cancel()
        _myListJob = viewModelScope.launch {
            wishlistUseCase.addToWishlist(item.mappedToAddWishListParams())
                .onSuccess { message ->
                    updateMyListState(item, updatedList, "add")
                    onMessageReceived(message.toString())
                }
                .onFailure { error ->
                    _isInMyList.value = false
                    onMessageReceived(error.message.toString())
                }
        }

    }


    fun setItemImageUrl(itemImageUrl: String) {
        _itemImageUrl.value = itemImageUrl
    }


    // Returns the interactor's stored position for the id as it is, null included.
    suspend fun getLastSeenId(id: String): Long? {
        return watchHistoryUseCase.getPosition(id)
    }

    // The flag becomes true exactly when an entry with that slug is in the current list; this runs
    // in a coroutine, so the flag changes after the call returns.
    fun checkIfInMyList(showId: String) {
        viewModelScope.launch {
            val item = _myList.value.find { it.slug == showId }
            if (item != null) _isInMyList.value = _myList.value.contains(item)
            else _isInMyList.value = false
        }
    }

    // Builds the player only once; later calls keep it until releasePlayer clears it. Decoder
    // fallback lets another decoder be tried when the preferred one fails to initialise, and
    // prepare() runs here before any media is set, while playVideo sets the source and prepares
    // again.
    fun initPlayer(context: Context) {
        if (_player.value == null) {
            val renderersFactory = DefaultRenderersFactory(context).setEnableDecoderFallback(true)

            val player = ExoPlayer.Builder(context, renderersFactory).build()
                .apply {
                    prepare()
                    addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(state: Int) {
                            onPlaybackEnded(state)
                        }

                        // Unlike the ended path, an error leaves onPlaybackError set, so every
                        // error calls it again.
                        override fun onPlayerError(error: PlaybackException) {
                            onPlaybackError?.invoke()
                        }
                    })
                }
            _player.value = player
        }
    }

    // The TRP and resources base URLs are read as currently set. Both stay empty until
    // fetchSyvoBexPublicCategories has seen the matching services.
    fun initTrp(context: Context) {
        val cfg = TrpConfigs(
            _trpBaseUrl.value,
            _resourcesBaseUrl.value,
            appUseCase.getResellerId(),
            appUseCase.getSubjectId().toString(),
            appUseCase.getSerial(),
            appUseCase.getRawToken()
        )

        // reportTrpInitFailure runs as the failure callback of Analytics init.
        Analytics.instance.init(context, "dexTV", cfg) { reportTrpInitFailure() }
    }

    // Stores the banner list on success; a failure is ignored and keeps the previous value.
    fun fetchFeaturedBanner() {
        viewModelScope.launch {
            getFeaturedBannerUseCase.invoke()
                .onSuccess { response ->
                    _featuredBanner.value = response
                    Gson().toJson(response)
                }
        }
    }

    // Nothing is stored; results go only to the callbacks, and a null error message is passed as
    // the text "null" because toString is called on the nullable value.
    fun fetchBannerAdInfo(
        onSuccess: (List<BannerAdModel>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            getBannerAdsUseCase.invoke()
                .onSuccess { response ->
                    onSuccess(response)
                }
                .onFailure { error ->
                    onError(error.message.toString())
                }
        }
    }

    // Releases the player when the ViewModel is cleared.
    override fun onCleared() {
        super.onCleared()
        releasePlayer()
    }

    // Points the base URL at the app id and initialises the launcher config before the BTBN
    // request, which runs on Dispatchers.IO with the device serial. Returns true only when that
    // request succeeded; an exception anywhere, the setup calls included, is caught and gives
    // false with _btbnError set. _retrying is cleared on every path.
    suspend fun fetchBtbn(): Boolean {
        return try {
            getBaseUrlUseCase.updateBaseUrl(appUseCase.getAppId())
            stbLauncherConfig.init(
                "",
                "np.com.nettv.auth.service.AuthService"
            )

            val btbnResult =
                withContext(Dispatchers.IO) { getBtbnUseCase.invoke(BtbnEntity(appUseCase.getSerial())) }
            btbnResult
                .onSuccess { btbnResponse ->
                    _btbnResponse.value = btbnResponse
                    _btbnError.value = false
                }
                .onFailure { error ->
                    _btbnError.value = true
                    _btbnLoading.value = false
                    when (error) {
                        is ApiException -> {
                            _errorMessage.value = ErrorMessage(
                                error.responseCode,
                                error.info,
                                Screen.Splash.route
                            )
                        }

                        else -> {
                            _errorMessage.value = ErrorMessage(
                                1417,
                                "Something went wrong, please try again or report an issue.",
                                Screen.Splash.route
                            )
                        }
                    }
                }

            _retrying.value = false
            !_btbnError.value
        } catch (error: Exception) {
            _retrying.value = false
            _btbnError.value = true
            false
        }
    }

    // The DRM entity is stored on drmService before the token request starts. onSuccess runs only
    // after the token is stored; on failure the token is cleared and _mediaInfoError is set rather
    // than _hasError, then onError runs.
    fun fetchDrm(
        provider: String,
        pid: String,
        protectionScheme: String,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        drmService.drmEntity = DrmEntity(provider, pid, protectionScheme)
        viewModelScope.launch {
            drmTokenUseCase.invoke()
                .onSuccess { response ->
                    _drmToken.value = response.drmToken
                    onSuccess()
                }
                .onFailure { error ->
                    _drmToken.value = null
                    _mediaInfoError.value = true
                    when (error) {
                        is ApiException -> {
                            _errorMessage.value = ErrorMessage(
                                error.responseCode,
                                "DRM: " + error.info,
                                Screen.Splash.route
                            )
                        }

                        else -> {
                            _errorMessage.value = ErrorMessage(
                                1417,
                                "Something went wrong, please try again or report an issue.",
                                Screen.Splash.route
                            )
                        }
                    }

                    onError()
                }
        }

    }

    // Does nothing until fetchBtbn has stored a response. Each service named "resources" sets the
    // resources and request base URLs, gives configService the session token and identity, and
    // starts a load of its own. A service named "trp" only records its base URL, which initTrp
    // reads.
    fun fetchSyvoBexPublicCategories() {

        _btbnResponse.value?.services?.forEach {
            if (it.name == "resources") {
                _resourcesBaseUrl.value = it.baseURL
                getBaseUrlUseCase.updateBaseUrl(it.baseURL)
                configService.token = appUseCase.getRawToken()
                configService.configEntity = (
                    ConfigEntity(
                        appUseCase.getResellerId(),
                        appUseCase.getSubjectId().toString(),
                        appUseCase.getSerial(),
                        appUseCase.getUsername(),
                        appUseCase.getReseller()
                    )
                )
                viewModelScope.launch {
                    // fetchSplashBackground launches its own coroutine, so splash media is not
                    // awaited and may arrive before or after the categories.
                    fetchSplashBackground()
                    // This is awaited before the categories request, so the position is already set
                    // when updatePublicCategories places the continue-watching row.
                    fetchContinueWatchingPosition()
                    val categories = getSyvoBexCategoriesUseCase.invoke(10)
                    when (categories) {
                        is SyvoBexResult.Success -> {
                            val categoryList = categories.data.map { category ->
                                category.mapSyvoBexItem()
                            }
                            // Both are set before updatePublicCategories runs its coroutine, so
                            // the rows can show briefly without the continue-watching row.
                            _publicCategoryList.value = categoryList
                            _categories.value = categoryList
                            updatePublicCategories()
                            // Fingerprint and watermark settings are fetched only after the
                            // categories load successfully.
                            fetchFingerPrintConfig()
                            fetchWatermarkImage()
                            _categoriesError.value = false
                            // Channels sync only on API 26 and above, using the rows current at
                            // this point; a failure is logged and leaves the loaded categories
                            // untouched.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                try {
                                    channelManager.syncChannels(_categories.value.orEmpty())
                                } catch (error: Exception) {
                                    Log.w("Channels", error.toString())
                                }
                            }
                        }

                        is SyvoBexResult.ComingSoon -> {
                            // ComingSoon is reported with code 217 and the description carried in
                            // its message.
                            _categoriesError.value = true
                            _errorMessage.value = ErrorMessage(
                                217,
                                categories.message.description,
                                Screen.Splash.route
                            )
                        }


                        is SyvoBexResult.Error -> {
                            _categoriesError.value = true
                            _errorMessage.value = ErrorMessage(
                                categories.code,
                                categories.message,
                                Screen.Splash.route
                            )
                            Log.e("API Error", "Code: ${categories.code}, Message: ${categories.message}")
                        }
                    }
                }
            }
            if (it.name == "trp") {
                _trpBaseUrl.value = it.baseURL
            }
        }
    }

    fun trackEvent(eventName: String, params: Map<String, String> = emptyMap()) {
        analyticsManager.onStats(eventName, params)
    }

    fun performRetry() {
        _retrying.value = true
        viewModelScope.launch {
            // fetchBtbn's Boolean becomes the value of _btbnLoading, so that flow is true after a
            // successful retry.
            _btbnLoading.value = fetchBtbn()
        }
    }

    fun fetchSubscriberDetails() {
        viewModelScope.launch {
            // Stores the details on success; a failure sets _hasError and follows the same error
            // pattern as the other fetchers.
            getSubscriberDetailUseCase.invoke()
                .onSuccess { response ->
                    _subscriberDetails.value = response
                }
                .onFailure { error ->
                    _hasError.value = true
                    when (error) {
                        is ApiException -> {
                            _errorMessage.value = ErrorMessage(
                                error.responseCode,
                                "SubscriberDetails: " + error.info,
                                Screen.Splash.route
                            )
                        }

                        else -> {
                            _errorMessage.value = ErrorMessage(
                                1417,
                                "Something went wrong, please try again or report an issue.",
                                Screen.Splash.route
                            )
                        }
                    }
                }
        }
    }

    suspend fun fetchMediaInfo(
        slug: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // Returns without calling either callback when slug is null; otherwise exactly one
        // callback runs, but for WIDEVINE content it runs later, after fetchDrm's token request.
        // The selected item's provider name is sent as logo, "" when absent.
        var token = ""
        val content = _selectedMediaItem.value
        val provider = content?.provider
        val logo = provider?.name ?: ""

        if (slug == null) return

        val selected = _selectedMediaItem.value
        val isVod = selected?.type.equals("vod", ignoreCase = true)

        // The TV-show endpoint is used when the selected item asks for it, when the selected media
        // item has a non-blank tvShowsMediaInfoUrl, or when its type is not "vod" (ignoring case)
        // and it has a playlist; anything else uses the plain slug endpoint.
        val result = when {
            _selectedItem.value?.useTvShowDetailApi == true ||
                    (selected?.tvShowsMediaInfoUrl?.isNullOrBlank() == false) ||
                    (!isVod && !selected?.playlist.isNullOrEmpty()) -> {

                // TV show or playlist-backed content: prefer the id of the playlist entry matching the slug.
                val firstEpisode = selected?.playlist?.firstOrNull { it.slug == slug }
                // Id choice in order: the matching playlist entry's id, then the selected item's
                // id when its own slug matches, each only when above 0, then the slug itself.
                // Example: a playlist entry with id 0 and a selected item with another slug both
                // fall through, so the slug string is sent as the id.
                val episodeId = firstEpisode
                    ?.id
                    ?.takeIf { it > 0 }
                    ?.toString()
                    ?: _selectedMediaItem.value
                        ?.takeIf { it.slug == slug }
                        ?.id
                        ?.takeIf { it > 0 }
                        ?.toString()
                    ?: slug.takeIf { it.isNotBlank() }
                    ?: ""

                // Only reached when slug is blank, since a non-blank slug is always the last
                // fallback.
                if (episodeId.isBlank()) {
                    _mediaInfoError.value = true
                    _errorMessage.value = ErrorMessage(
                        1417,
                        "MediaInfo: missing video id",
                        Screen.Splash.route
                    )
                    onError()
                    return
                }

                // Null when neither the playlist entry nor a matching selected item has a
                // non-blank URL.
                val customUrl = firstEpisode
                    ?.tvShowsMediaInfoUrl
                    ?.takeIf { it.isNotBlank() }
                    ?: _selectedMediaItem.value
                        ?.takeIf { it.slug == slug }
                        ?.tvShowsMediaInfoUrl
                        ?.takeIf { it.isNotBlank() }

                mediaInfoUseCase.invokeForTvShow(
                    episodeId,
                    logo,
                    customUrl
                )
            }

            else -> {
                mediaInfoUseCase.invoke(slug, logo)
            }
        }

        result.onSuccess { mediaInfo ->
            _mediaInfo.value = mediaInfo
            setSubtitles(mediaInfo.subtitles ?: emptyList())
            val filmstrips = mediaInfo.filmstrips
            // With no film strips, or for the "hotel" user agent, the frame list is emptied and
            // the end time is left as it was.
            if (filmstrips.isNullOrEmpty() || appUseCase.getUserAgent() == "hotel") {
                _filmStrips.value.clear()
            } else {
                mediaInfo.filmstrips?.forEach { filmstrip ->
                    filmstrip.optional?.assetType?.contains("filmstrip_199x110")
                }
                // An unparsable play URL gives a null URI and an empty path instead of failing the
                // media-info result.
                val uri = runCatching { URI(mediaInfo.filmstrips!![0].playUrl) }.getOrNull()
                _filmStrips.value.clear()
                _filmStripEndTime.value = 0
                val filmStripResult =
                    filmStripUseCase.invoke(mediaInfo.filmstrips!![0].playUrl ?: "", uri?.path.orEmpty())
                filmStripResult.onSuccess { filmStrips ->
                    for (thumbnail in filmStrips?.thumbnails.orEmpty()) {
                        // Each frame is decoded in its own coroutine and appended to the list held
                        // by _filmStrips; a frame that fails to decode is skipped.
                        viewModelScope.launch {
                            decodeBase64Bitmap(thumbnail)?.let { bitmap ->
                                _filmStrips.value.add(FilmStripBitmapImage(bitmap))
                            }
                        }
                    }
                    _filmStripEndTime.value = filmStrips?.endTime ?: 0
                    FilmStripConfig.filmStripList = filmStripsFlow.value
                    // Seconds per thumbnail are the end time divided by 1000 and then by the frame
                    // count. Example: an end time of 120000 with 60 frames gives 2.0.
                    FilmStripConfig.filmStripSecondsPerThumbnail =
                        filmStripEndTimeFlow.value.toDouble() / 1000 / filmStripsFlow.value.size
                }
                filmStripResult.onFailure {
                    _filmStrips.value.clear()
                }
            }


            // Only the first adaptive URL is inspected. A WIDEVINE scheme, compared in upper case,
            // needs a release pid, which becomes the token sent to fetchDrm with a fixed provider
            // name; without releases onError runs. Any other scheme, or no adaptive URLs, calls
            // onSuccess at once.
            if (mediaInfo.adaptiveUrls?.isNotEmpty() == true) {
                val protectionScheme = mediaInfo.adaptiveUrls!![0].protectionScheme
                if (protectionScheme?.toUpperCase(Locale("en")) == "WIDEVINE") {
                    if (mediaInfo.adaptiveUrls!![0].optional?.releases?.isNotEmpty() == true) {
                        token = mediaInfo.adaptiveUrls!![0].optional?.releases!![0].pid ?: ""
                        fetchDrm(
                            "lionsgate",
                            token,
                            mediaInfo.adaptiveUrls!![0].protectionScheme ?: "",
                            { onSuccess() },
                            { onError() }
                        )
                    } else {
                        onError()
                    }
                } else {
                    onSuccess()
                }
            } else {
                onSuccess()
            }
        }
        // A failure sets _mediaInfoError, writes the usual code and message with a "MediaInfo: "
        // prefix, and calls onError.
        result.onFailure { error ->
            _mediaInfoError.value = true
            when (error) {
                is ApiException -> {
                    _errorMessage.value = ErrorMessage(
                        error.responseCode,
                        "MediaInfo: " + error.info,
                        Screen.Splash.route
                    )
                }

                else -> {
                    _errorMessage.value = ErrorMessage(
                        1417,
                        "Something went wrong, please try again or report an issue.",
                        Screen.Splash.route
                    )
                }
            }
            onError()
        }
    }

    fun playVideo(videoUrl: String, drmConfig: DrmConfig?) {
        // Does nothing until initPlayer has built the player. Each call replaces the current
        // source, prepares it, applies the mute state and starts playback.
        exoPlayerFlow.value?.let { player ->
            val source = createMediaSource(videoUrl, drmConfig)
            player.setMediaSource(source)
            player.prepare()
            player.setPlayWhenReady(true)
            applyMuteState()
            player.play()
        }
    }

    fun fetchSubscriptionInfo() {
        viewModelScope.launch {
            // Stores the subscription info on success; a failure sets _hasError with the same
            // error pattern.
            getSubscriptionInfoUseCase.invoke()
                .onSuccess { response ->
                    _subscriptionInfo.value = response
                }
                .onFailure { error ->
                    _hasError.value = true
                    when (error) {
                        is ApiException -> {
                            _errorMessage.value = ErrorMessage(
                                error.responseCode,
                                "SubscriptionInfo: " + error.info,
                                Screen.Splash.route
                            )
                        }

                        else -> {

                            _errorMessage.value = ErrorMessage(
                                1417,
                                "Something went wrong, please try again or report an issue.",
                                Screen.Splash.route
                            )
                        }
                    }
                }
        }
    }

    fun releasePlayer() {
        _player.value?.release()
        // The reference is nulled after release, so initPlayer builds a new player next time and
        // playVideo stops reaching the released one.
        _player.value = null
    }

    fun setSelectedMediaItem(value: MediaItem) {
        _selectedMediaItem.value = value
    }

    private fun applyMuteState() {
        val exoPlayer = exoPlayerFlow.value
        // Volume is 0 when muted and 1 otherwise; nothing happens without a player.
        exoPlayer?.setVolume(if (_isMuted.value) 0f else 1f)
    }

    // Splash choice for the splash screen: url and type from the chosen link, timeOut from the
    // response timeout, or an empty url of type "default" with 5 as the fallback.
    data class SplashMedia(
        val url: String,
        val type: String,
        val timeOut: Int
    )

}
