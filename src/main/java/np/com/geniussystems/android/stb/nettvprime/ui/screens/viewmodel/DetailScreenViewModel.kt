/*
 * Holds the state behind a title's detail screen. It fetches the selected item's detail, picks
 * which child and episode to show, and tracks loading, not-found, error and like state for the UI.
 * setSelectedItem must run before getSyvoBexDetail, which reads that item's slug and type.
 * loadDetail(playedItem) first rewrites the item from watch history through getSlugFromDb and then
 * forces a refetch through reload. For continue-watching items, the last seen season and episode
 * slugs from history are matched against the fetched children to set childIndex and episodeIndex,
 * and those two indexes then pick the episode whose like state is loaded.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.syvobex.SyvoBexItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Cast
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.DirectorXX
import np.com.geniussystems.android.stb.networkcall.data.network.ApiException
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexCategoryDetailUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetLikeDislikeUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetTvShowDetailUseCase
import np.com.geniussystems.android.stb.nettvprime.constant.ThumbnailType
import np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen.DetailScreenButton
import np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen.DetailScreenButtonEnum
import np.com.geniussystems.android.stb.nettvprime.data.model.errorMessage.ErrorMessage
import np.com.geniussystems.android.stb.nettvprime.data.model.player.MediaItem
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.R
import app.auth3.WatchHistoryInteractor

/**
 * Hilt injects the four use cases. Work launched here runs in viewModelScope, so it is cancelled
 * when the view model is cleared.
 */
@HiltViewModel
class DetailScreenViewModel @Inject constructor(private val getSyvoBexCategoryDetailUseCase: GetSyvoBexCategoryDetailUseCase,
                                                private val getTvShowDetailUseCase: GetTvShowDetailUseCase,
    private val watchHistoryUseCase: WatchHistoryInteractor,
    private val likeDislikeUseCase: GetLikeDislikeUseCase):ViewModel() {

    /**
     * Stays null until setSelectedItem; getSyvoBexDetail does nothing without its slug and type,
     * and getSlugFromDb only updates an existing item.
     */
    private var selectedItem : SyvoBexItem?=null
    /**
     * getSyvoBexDetail raises this before fetching and clears it on its early return, on failure,
     * and 600 ms after success.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Set true by a failed fetch and false by a successful one; setContentNotFound lets the screen
     * reset it.
     */
    private var _isContentNotFound = MutableStateFlow(false)
    val isContentNotFound = _isContentNotFound.asStateFlow()

    /**
     * Stays null until a fetch fails; it is never cleared here, so a later success leaves the last
     * error in place.
     */
    private val _errorMessage = MutableStateFlow<ErrorMessage?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    /**
     * Replaced by each successful getSyvoBexDetail or getContentById; updateThumbnailUrl reads it.
     */
    private val _categoryDetailResponse = MutableStateFlow<CategoryDetailModel?>(null)
    val categoryDetailResponse: StateFlow<CategoryDetailModel?> = _categoryDetailResponse

    /**
     * Compose state written only through updateThumbnailUrl; it stays empty until a matching
     * thumbnail is found.
     */
    var thumbnailUrl = mutableStateOf("")
        private set

    /**
     * Written only through setSeasonIndex.
     */
    private val _seasonIndex = MutableStateFlow(0)
    val seasonIndex: StateFlow<Int> = _seasonIndex

    /**
     * The mutable flow itself is exposed, so callers can write it directly as well as through
     * setSeasonIndexBackup.
     */
    private val _seasonIndexBackup = MutableStateFlow(0)
    val seasonIndexBackup = _seasonIndexBackup

    /**
     * Exposed as the mutable flow, like the season backup, so it can be written with or without
     * setEpisodeIndexBackup.
     */
    private val _episodeIndexBackup = MutableStateFlow(0)
    val episodeIndexBackup = _episodeIndexBackup

    /**
     * Index into the detail's children. Each successful fetch sets it to the saved season's
     * position for continue-watching non-vod items, and to 0 otherwise.
     */
    val childIndex = MutableStateFlow(0)

    /**
     * Index into the chosen child's episodes, set together with childIndex.
     */
    val episodeIndex = MutableStateFlow(0)

    /**
     * Written by the like fetch, by setLikeDislike before its request, and by setLiked.
     */
    private val _isLiked = MutableStateFlow(false)
    val isLiked: StateFlow<Boolean> = _isLiked

    /**
     * Returns the fixed four-button list in its declared order.
     */
    fun getButtons(): List<DetailScreenButton> {
        return buttons
    }

    private suspend fun getLastSeenId(slug:String): String? {
        return watchHistoryUseCase.getLastSeenId(slug)
    }

    /**
     * A null item or a null parentSlug makes the lookup use an empty slug. When a history item is
     * found, the existing selectedItem is copied with its slug, type and watch duration, and it is
     * marked continue-watching when progressIndex is below 100 (60 gives true, 100 gives false).
     * With no selected item or no history item, nothing changes.
     */
    suspend fun getSlugFromDb(playerPlaylistItem: MediaItem?){
        var slug = ""
        if (playerPlaylistItem != null) {
            slug = playerPlaylistItem.parentSlug?:""
        }
        watchHistoryUseCase.getLatestHistoryItem(slug)
            ?.let { item ->

                selectedItem = selectedItem?.copy(
                    slug = item.slug,
                    type = item.type,
                    watchDuration = item.watchDuration,
                    isContinueWatching = item.progressIndex < 100
                )
            }
    }

    /**
     * A null contentId returns without a call. On failure the like state is reset to false instead
     * of keeping its earlier value.
     */
    suspend fun getUserWiseLikeDislikeAction (contentId: Int?) {
        contentId ?: return
        likeDislikeUseCase.getUserWiseLikeDislikeAction("cine-plus",contentId)
            .onSuccess {
                _isLiked.value = it.isContentLiked()
            }
            .onFailure {
                _isLiked.value = false
            }
    }

    /**
     * Time of the last accepted click in milliseconds; it starts at 0, so the first click always
     * passes.
     */
    private var lastClickTime = MutableStateFlow(0L)
    private val throttleTime = 500L
    /**
     * Clicks are throttled: with one accepted at 1000 ms, a click at 1300 ms is dropped (300 <
     * 500) and one at 1600 ms is accepted.
     */
    fun setLikeDislike(buttonEnum: DetailScreenButtonEnum, contentId: Int?, contentSlug: String?, onComplete: (String) -> Unit) {
        // Ignore clicks that arrive within throttleTime of the previous accepted one
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.value < throttleTime) return
        lastClickTime.value = currentTime

        viewModelScope.launch(){
            // The like state follows the button at once, before any request. With a null slug or
            // id, the coroutine ends here and onComplete is never called.
            _isLiked.value = buttonEnum == DetailScreenButtonEnum.LIKE
            val result = if (!_isLiked.value){
                contentSlug?:return@launch
                contentId?:return@launch
                    likeDislikeUseCase.invokeDislike(
                        "cine-plus",
                        contentId,
                        contentSlug
                    )
            } else {
                contentSlug?:return@launch
                contentId?:return@launch
                    likeDislikeUseCase.invokeLike(
                        "cine-plus",
                        contentId,
                        contentSlug
                    )
            }
            // onComplete gets the server message on success or the exception's text on failure, so
            // exactly one of the two runs.
            result.onSuccess { onComplete(it.message) }
            result.exceptionOrNull()?.let {
                onComplete(it.toString())
            }
        }
    }

    /**
     * Deletes only when a history entry exists for the slug. It suspends, so the caller picks the
     * scope.
     */
    suspend fun removeContentNotFoundFromWatchHistory(slug: String){
        if (watchHistoryUseCase.getLatestHistoryItem(slug) != null)
            watchHistoryUseCase.deleteWatchHistory(slug)
    }

    /**
     * Launches the delete in viewModelScope without first checking for an entry.
     */
    fun removeFromWatchHistory(slug: String){
        viewModelScope.launch {
            watchHistoryUseCase.deleteWatchHistory(slug)
        }
    }

    /**
     * Order is play, seasons and episodes, add to my list, then remove continue watching.
     */
    private var buttons = listOf(
        DetailScreenButton(
            textRes = R.string.play,
            iconId = R.drawable.ic_play,
            focusedIconId = R.drawable.ic_play_focused,
            buttonEnum = DetailScreenButtonEnum.PLAY
        ),
        DetailScreenButton(
            textRes = R.string.season_episodes,
            iconId = R.drawable.ic_seasons,
            focusedIconId = R.drawable.ic_seasons_focused,
            buttonEnum = DetailScreenButtonEnum.SEASON_EPISODES
        ),
        DetailScreenButton(
            textRes = R.string.add_to_my_list,
            iconId = R.drawable.ic_add,
            focusedIconId = R.drawable.ic_add_focused,
            buttonEnum = DetailScreenButtonEnum.ADD_TO_MY_LIST
        ),
        DetailScreenButton(
            textRes = R.string.remove_continue_watching,
            iconId = R.drawable.ic_remove,
            focusedIconId = R.drawable.ic_remove_focused,
            buttonEnum = DetailScreenButtonEnum.REMOVE_CONTINUE_WATCHING
        )
    )



    fun setSeasonIndex(index: Int){
        _seasonIndex.value = index
    }
    fun setEpisodeIndexBackup(index: Int){
        _episodeIndexBackup.value = index
    }
    fun setContentNotFound(notFound: Boolean){
        _isContentNotFound.value = notFound
    }
    fun setLiked(liked: Boolean){
        _isLiked.value = liked
    }
    fun setSeasonIndexBackup(index: Int){
        _seasonIndexBackup.value = index
    }

    /**
     * Scans every thumbnail, so if several have the MEDIUM_16_9 type the last one wins, and a null
     * url is stored as empty. With no detail or no match, the earlier URL is kept.
     */
    fun updateThumbnailUrl() {
        categoryDetailResponse.value?.thumbnails?.forEach { thumbnail ->
            if (thumbnail.type == ThumbnailType.MEDIUM_16_9.value){
                thumbnailUrl.value = thumbnail.url ?: ""
            }
        }
    }

    /**
     * Only stores the item; loadDetail or reload does the fetch.
     */
    fun setSelectedItem(item: SyvoBexItem){
        selectedItem = item
    }

    /** Index of the focused button; the screen gives focus back to it once the detail is shown. */
    private val _focusedButtonIndex = MutableStateFlow(0)
    val focusedButtonIndexFlow: StateFlow<Int> = _focusedButtonIndex.asStateFlow()

    fun setSelectedIndex(index: Int) {
        _focusedButtonIndex.value = index
    }

    /** Whether the screen's info panel is expanded and whether the screen holds focus. */
    private val _expanded = MutableStateFlow(false)
    private val _focused = MutableStateFlow(false)

    fun setExpanded(expanded: Boolean) {
        _expanded.value = expanded
    }

    fun setFocused(focused: Boolean) {
        _focused.value = focused
    }

    /**
     * Lets the screen override the flag that getSyvoBexDetail manages.
     */
    fun setLoading(loading: Boolean) {
        _isLoading.value = loading
    }

    /** Set by reload; the next loadDetail fetches the selected item's detail once. */
    private var detailPending = true

    /**
     * Sets the pending flag first, so the loadDetail call below always fetches.
     */
    fun reload() {
        detailPending = true
        loadDetail()
    }

    /**
     * detailPending starts true, so the first call fetches; later calls do nothing until reload
     * sets the flag again.
     */
    fun loadDetail() {
        if (detailPending) {
            detailPending = false
            getSyvoBexDetail()
        }
    }

    /**
     * Back from the player: the item is taken again from the watch history of what was played
     * (the playlist may have moved on to another episode), and its detail is fetched anew.
     */
    suspend fun loadDetail(playedItem: MediaItem?) {
        // getSlugFromDb must finish before reload so the fetch uses the slug and type taken from
        // history.
        getSlugFromDb(playedItem)
        reload()
    }

    /**
     * A null list gives an empty list, and names keep the given order.
     */
    fun castNames(cast: List<Cast>?): List<String> {
        return mutableListOf<String>().apply {
            cast?.forEach { cast ->
                add(cast.name)
            }
        }
    }
    /**
     * Same as castNames, for directors; a null list gives an empty list.
     */
    fun directorNames(cast: List<DirectorXX>?): List<String> {
        return mutableListOf<String>().apply {
            cast?.forEach { cast ->
                add(cast.name)
            }
        }
    }
    /**
     * Joins with a comma and space, so ["A", "B"] gives "A, B" and an empty list gives "".
     */
    fun castNamesJoined(list: List<Cast>): String {
        return list.map { it.name }.joinToString(", ")
    }
    fun directorNamesJoined(list: List<DirectorXX>): String {
        return list.map { it.name }.joinToString(", ")
    }

    /**
     * With showLoading false, a refetch runs without raising the loading flag, though both success
     * and failure still clear it.
     */
    fun getSyvoBexDetail(showLoading: Boolean = true) {
        if (showLoading) _isLoading.value = true
        viewModelScope.launch {
            if (selectedItem?.slug == null || selectedItem?.type == null) {
                // Nothing to fetch (a title opened by the WATCH action or a program link is
                // loaded by slug instead): the loading state raised above is cleared.
                _isLoading.value = false
                return@launch
            }

            // These default to the selected item's slug and type, and the two season and episode
            // slugs stay empty unless history supplies them.
            var slugToFetch: String? = selectedItem?.slug
            var tempType: String? = selectedItem?.type
            var tempSeasonSlug = ""
            var tempEpisodeSlug = ""

            if (selectedItem?.isContinueWatching == true) {
                val latest = watchHistoryUseCase.getLatestHistoryItem(selectedItem?.slug?:"")
                // For continue-watching, the history entry's parentId becomes the slug to fetch.
                // If no entry is found, both values are null and the fallbacks below use the
                // selected item's slug and type.
                slugToFetch = latest?.parentId
                tempType = latest?.type

                if (tempType != "vod") {
                    val seenId = getLastSeenId(latest?.slug ?: selectedItem?.slug ?: "")
                    // The last seen id is stored as "[seasonSlug, episodeSlug]"
                    if (!seenId.isNullOrEmpty()) {
                        // "[s1, e3]" becomes ["s1", "e3"]; any other part count leaves both slugs
                        // empty.
                        val parts = seenId.removeSurrounding("[", "]").split(", ")
                        if (parts.size == 2) {
                            tempSeasonSlug = parts[0]
                            tempEpisodeSlug = parts[1]
                        }
                    }
                }
            }

            // useTvShowDetailApi picks the call: the TV show one takes only a slug, the category
            // one also takes a type.
            val result = if (selectedItem?.useTvShowDetailApi == true) {
                getTvShowDetailUseCase(slugToFetch ?: selectedItem?.slug ?: "")
            } else {
                getSyvoBexCategoryDetailUseCase(slugToFetch ?: selectedItem?.slug ?: "", tempType ?: selectedItem?.type.toString())
            }
            result.onSuccess {
                _isContentNotFound.value = false
                _categoryDetailResponse.value = it
                // Branches on the selected item's type. For non-vod items the saved season slug
                // picks the child, so children [s1, s2] with saved slug s2 give childIndex 1.
                if (selectedItem?.isContinueWatching == true) {
                    if (selectedItem?.type != "vod") {
                        val matchingChild = _categoryDetailResponse.value?.children
                            ?.find { it.slug == tempSeasonSlug }
                        if (matchingChild != null) {
                            childIndex.value =
                                _categoryDetailResponse.value?.children?.indexOf(matchingChild)
                                    ?: 0
                            val matchingEpisode = matchingChild.episodes
                                .find { it.slug == tempEpisodeSlug }
                            // indexOf gives -1 when no episode in the child has the saved slug;
                            // the first episode is used then.
                            episodeIndex.value = matchingChild.episodes
                                .indexOf(matchingEpisode).coerceAtLeast(0)
                        } else {
                            childIndex.value = 0
                            episodeIndex.value = 0
                        }
                    } else {
                        childIndex.value = 0
                        episodeIndex.value = 0
                    }
                } else {
                    childIndex.value = 0
                    episodeIndex.value = 0
                }
                // The like state is keyed by the detail's id for vod, and otherwise by the current
                // episode's id, or 0 when there are no children. Items on the TV show API skip it.
                // For example, childIndex 1 and episodeIndex 2 read children[1].episodes[2].id.
                if (_categoryDetailResponse.value != null) {
                    if (selectedItem?.useTvShowDetailApi != true){
                        getUserWiseLikeDislikeAction(
                            if (_categoryDetailResponse.value?.type == "vod")
                                _categoryDetailResponse.value?.id
                            else
                                _categoryDetailResponse.value?.children
                                    .let { children ->
                                        if (children.isNullOrEmpty())
                                            0
                                        else
                                            children[childIndex.value].episodes[episodeIndex.value].id
                                    }
                        )
                    }
                }
                // Only success waits 600 ms before clearing the loading flag; failure clears it at
                // once.
                delay(600)
                _isLoading.value = false
            }
            // Any failure marks the content as not found. An ApiException keeps its response code
            // and info under the detail route.
            result.exceptionOrNull()?.let { error ->
                _isLoading.value = false
                _isContentNotFound.value = true
                if (error is ApiException){
                    _errorMessage.value = ErrorMessage(errorCode = error.responseCode, errorMessage = error.info, from = Screen.Detail.route)
                } else{
                    // Errors other than ApiException get a fixed code and message and are tagged
                    // with the splash route.
                    _errorMessage.value = ErrorMessage(errorCode = 1417, errorMessage = "Something went wrong, please try again or report an issue.", from = Screen.Splash.route)
                }
            }
        }
    }
    /**
     * Fetches by slug with an empty type and always uses the category call. Unlike
     * getSyvoBexDetail, it leaves the loading flag alone and reports through callbacks: onSuccess
     * runs after the 600 ms delay, and onError runs before the error state is set.
     */
    suspend fun getContentById(slug: String, onSuccess: (CategoryDetailModel?) -> Unit, onError: () -> Unit, ) {
        // Both slugs are fixed empty here, so the matching below can only pick a child or episode
        // whose slug is empty.
        val tempSeasonSlug = ""
        val tempEpisodeSlug = ""
        val result = getSyvoBexCategoryDetailUseCase(slug, "")
        result.onSuccess {
            _isContentNotFound.value = false
            _categoryDetailResponse.value = it
            if (selectedItem?.isContinueWatching == true) {
                if (selectedItem?.type != "vod") {
                    val matchingChild = _categoryDetailResponse.value?.children
                        ?.find { it.slug == tempSeasonSlug }
                    if (matchingChild != null) {
                        childIndex.value =
                            _categoryDetailResponse.value?.children?.indexOf(matchingChild)
                                ?: 0
                        val matchingEpisode = matchingChild.episodes
                            .find { it.slug == tempEpisodeSlug }
                        episodeIndex.value = matchingChild.episodes
                            .indexOf(matchingEpisode)
                    } else {
                        childIndex.value = 0
                        episodeIndex.value = 0
                    }
                } else {
                    childIndex.value = 0
                    episodeIndex.value = 0
                }
            } else {
                childIndex.value = 0
                episodeIndex.value = 0
            }
            if (categoryDetailResponse.value != null) {
                if (selectedItem?.useTvShowDetailApi != true){
                    // For non-vod details, the id comes from the child and episode at the current
                    // indexes. A null children list gives a null id, which
                    // getUserWiseLikeDislikeAction ignores.
                    getUserWiseLikeDislikeAction(
                        if (categoryDetailResponse.value?.type == "vod")
                            categoryDetailResponse.value?.id
                        else
                            categoryDetailResponse.value?.children
                                ?.get(childIndex.value)
                                ?.episodes
                                ?.get(episodeIndex.value)
                                ?.id
                    )
                }
            }
            delay(600)
            // Receives the stored detail, which is the same value this fetch just wrote.
            onSuccess(categoryDetailResponse.value)
        }
        // Mirrors getSyvoBexDetail's error handling, except that it calls onError and does not
        // touch the loading flag.
        result.exceptionOrNull()?.let { error ->
            onError()
            _isContentNotFound.value = true
            if (error is ApiException){
                _errorMessage.value = ErrorMessage(errorCode = error.responseCode, errorMessage = error.info, from = Screen.Detail.route)
            } else{
                _errorMessage.value = ErrorMessage(errorCode = 1417, errorMessage = "Something went wrong, please try again or report an issue.", from = Screen.Splash.route)
            }
        }
    }
}
