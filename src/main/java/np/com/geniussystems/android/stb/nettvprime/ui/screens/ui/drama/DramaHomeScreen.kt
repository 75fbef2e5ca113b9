/*
 * Renders the drama home screen for a remote-driven TV: a featured-show panel on the left and, in
 * the lower half, a vertical list of category rows with a continue-watching row built from watch
 * history and inserted into it. Data comes from view-model flows and LiveData; once the resource
 * base URL is non-empty, genres are loaded, and database watch history is copied back into
 * SyvoBexViewModel. Row navigation is handled by hand: automatic bring-into-view scrolling is
 * switched off, and up/down keys change an active row index, scroll to that row, then request
 * focus on its FocusRequester. Rows are composed in growing batches, and the focused index kept in
 * HomeViewModel restores focus on return and is resized whenever the row count changes.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama

import android.os.Handler
import android.os.Looper

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type

import app.syvobex.SyvoBexCategory
import app.syvobex.SyvoBexItem
import app.syvobex.selectImageUrl

import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import mapper.mapWatchHistory

import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryData
import np.com.geniussystems.android.stb.nettvprime.ui.components.SeparatedRow
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.PlayerOverlay
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DramaHomeViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.FocusableItem
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel
import dimens.scaledHeightDp
import dimens.scaledWidthDp

import app.ui.compose.FeatureContentDescription
import app.ui.compose.FeaturedContentGenre
import app.ui.compose.FeaturedContentLogo
import app.ui.compose.FeaturedContentRated
import featured.FeaturedContentTitle

// Keeps the list from scrolling by itself when a child is brought into view; rows are scrolled explicitly.
@OptIn(ExperimentalFoundationApi::class)
private val noScrollBringIntoViewSpec = object : BringIntoViewSpec {
    // Returning zero for every request means focus moving between rows or items never scrolls the
    // LazyColumn; only the explicit animateScrollToItem calls in the key handler and effects move
    // it.
    override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float = 0f
}

/**
 * Folds whatever runtime type the id has into an Int for the view-more callback, e.g. "12" gives
 * 12, 3.0 gives 3, 7.9 truncates to 7, and "abc", null or any other type gives 0. Int is tested
 * before Number so plain ints skip conversion.
 */
private fun categoryIdAsInt(category: SyvoBexCategory): Int {
    val id = category.id
    return when (id) {
        is Int -> id
        is Double -> id.toInt()
        is String -> id.toIntOrNull() ?: 0
        is Number -> id.toInt()
        else -> 0
    }
}

/**
 * Lets selectImageUrl choose among the thumbnails, falling back to the main image or an empty
 * string, so the result is never null.
 */
private fun showImageUrl(show: SyvoBexItem): String =
    selectImageUrl(show.thumbnails, show.image ?: "") ?: ""

// Turns relative image paths of the show into absolute URLs below the resource URL.
private fun withAbsoluteImageUrls(show: SyvoBexItem, resourceUrl: String): SyvoBexItem {
    // Trailing slashes are stripped so resolveUrl inserts exactly one separator; a blank base
    // leaves every path untouched.
    val baseUrl = resourceUrl.trim().trimEnd('/')
    if (baseUrl.isEmpty()) {
        return show
    }
    // A null or blank image comes back from resolveUrl as it was, so the elvis only guards the
    // null return.
    val image = resolveUrl(baseUrl, show.image) ?: show.image
    val images = show.thumbnails?.map { showImage ->
        showImage.copy(url = resolveUrl(baseUrl, showImage.url) ?: showImage.url)
    }
    return show.copy(image = image, thumbnails = images)
}

private fun resolveUrl(baseUrl: String, path: String?): String? {
    val trimmed = path?.trim() ?: ""
    if (trimmed.isEmpty()) {
        return path
    }
    if (!trimmed.startsWith("http://") && !trimmed.startsWith("https://")) {
        return baseUrl + "/" + trimmed.trimStart('/')
    }
    return trimmed
}

/**
 * Drama Home screen composable.
 * Displays drama categories with shows from the DramaHomeViewModel.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DramaHomeScreen(
    onItemClick: (String) -> Unit,
    onViewMoreCategory: (Int, String) -> Unit,
    syvoBexViewModel: SyvoBexViewModel,
    dramaHomeViewModel: DramaHomeViewModel,
    detailScreenViewModel: DetailScreenViewModel,
    homeViewModel: HomeViewModel
) {
    val categories by dramaHomeViewModel.genres.collectAsState()
    val watchHistoryDbData by syvoBexViewModel.watchHistoryLiveData.observeAsState(emptyList())
    val continueWatchingPosition by syvoBexViewModel.continueWatchingPositionFlow.collectAsState()
    val resourceUrl by syvoBexViewModel.resourcesBaseUrlFlow.collectAsState()
    val featuredShow = syvoBexViewModel.selectedItemFlow.collectAsState().value
    val focusRequest by homeViewModel.focusedItem.collectAsState()
    // Remembered so the same main-thread handler survives recomposition; it is only used on
    // dispose to remove a pending callback.
    val handler = remember { Handler(Looper.getMainLooper()) }
    val isFullscreen by syvoBexViewModel.isPlayerVisibleFlow.collectAsState()
    val pendingRunnable by remember { mutableStateOf<Runnable?>(null) }

    // Keyed on the URL, so genres reload each time the base URL changes; setBaseUrl must run
    // before loadGenres so the load uses the new base, and a blank URL loads nothing.
    LaunchedEffect(resourceUrl) {
        val url = resourceUrl.trim()
        if (url.isNotEmpty()) {
            dramaHomeViewModel.setBaseUrl(url)
            dramaHomeViewModel.loadGenres()
        }
    }

    // The Unit key makes the page view fire once each time this screen enters composition.
    LaunchedEffect(Unit) {
        syvoBexViewModel.trackEvent("page_view", mapOf("page_name" to "DramaHome"))
    }

    // Mirrors every new database list into the view model, including the initial empty list
    // supplied to observeAsState.
    LaunchedEffect(watchHistoryDbData) {
        syvoBexViewModel.setWatchHistory(watchHistoryDbData)
    }

    // Categories with the continue-watching row inserted at its configured position
    val categoryList = remember(categories, watchHistoryDbData, continueWatchingPosition, resourceUrl) {
        // Null categories count as empty, so the continue-watching row can still appear on its
        // own.
        val rows = (categories ?: emptyList()).toMutableList()
        if (watchHistoryDbData.isNotEmpty()) {
            // The history is mapped into a single category whose shows are flagged as
            // continue-watching and given absolute image URLs.
            val continueWatching = WatchHistoryData(watchHistoryModel = watchHistoryDbData).mapWatchHistory()
            val shows = continueWatching.publicCategories.map { show ->
                withAbsoluteImageUrls(show.copy(isContinueWatching = true), resourceUrl)
            }
            // min clamps the position to the end, e.g. with 4 categories a position of 10 inserts
            // at index 4, while position 1 makes it the second row.
            rows.add(min(continueWatchingPosition, rows.size), continueWatching.copy(publicCategories = shows))
        }
        rows.toList()
    }

    DisposableEffect(Unit) {
        onDispose {
            // Removes any still-queued runnable from the main looper so nothing runs after the
            // screen leaves composition.
            pendingRunnable?.let { handler.removeCallbacks(it) }
        }
    }

    // Passes the count including the continue-watching row, matching the indexes the key handler
    // navigates.
    ObserveDramaCategoriesSizeChange(categoryList.size, homeViewModel, continueWatchingPosition)

    // The banner needs at least one loaded category and a selected show with a non-blank name.
    val showFeaturedBanner = !categories.isNullOrEmpty() && !featuredShow?.name.isNullOrBlank()

    PlayerOverlay(syvoBexViewModel, isFullscreen = isFullscreen)

    if (showFeaturedBanner && featuredShow != null) {
        Column(
            modifier = Modifier
                .padding(top = scaledHeightDp(40))
                .fillMaxHeight()
                .width(scaledWidthDp(360))
                .padding(PaddingValues(start = scaledWidthDp(20)))
        ) {
            FeaturedContentLogo()
            FeaturedContentTitle(featuredShow.name)
            Spacer(modifier = Modifier.height(scaledHeightDp(4)))
            SeparatedRow(
                items = listOf<@Composable () -> Unit>(
                    {
                        // The rating label appears only when the rating has a name, which is what
                        // the !! relies on.
                        if (featuredShow.rated?.name != null) {
                            FeaturedContentRated(featuredShow.rated.name!!)
                        }
                        if (featuredShow.rated != null) {
                            Spacer(modifier = Modifier.width(scaledWidthDp(6)))
                        }
                        // The release date is passed as the genre text, with "N/A" when missing.
                        FeaturedContentGenre(featuredShow.releaseDate ?: "N/A")
                    }
                ),
                separatorItem = { Spacer(modifier = Modifier.width(scaledWidthDp(8))) }
            )
            Spacer(modifier = Modifier.height(scaledHeightDp(20)))
            FeatureContentDescription(true, featuredShow.description ?: "")
            Box(modifier = Modifier.height(scaledHeightDp(20)))
        }
    }

    Box(modifier = Modifier.fillMaxHeight()) {
        Column {
            Box {
                // This empty box takes half the height, pushing the category list below the banner
                // area.
                Box(modifier = Modifier.fillMaxHeight(0.5f))
            }
            if (categoryList.isNotEmpty()) {
                // Runs on every recomposition that has rows, keeping the per-row index storage
                // sized to the list before focusedIndex is read below.
                homeViewModel.resizeIndexes(categoryList.size, continueWatchingPosition)

                // Composes enough rows to reach the stored focused row and at least five, e.g.
                // focusedIndex 7 gives 8 and -1 gives 5; the next line caps this at the category
                // count. Being remembered without keys, it later grows only through the effects
                // and key handler.
                val initialRowCount = (homeViewModel.focusedIndex + 1).coerceAtLeast(5)
                var displayedRowCount by remember { mutableIntStateOf(initialRowCount.coerceAtMost(categoryList.size)) }
                val displayedCategories = categoryList.take(displayedRowCount)
                val listState = rememberLazyListState()
                val coroutineScope = rememberCoroutineScope()
                var lastActiveIndex by remember { mutableIntStateOf(homeViewModel.focusedIndex) }
                // One requester per category, not per displayed row; the loops grow or trim the
                // list while keeping existing requesters so each index keeps its requester.
                val focusRequesters = remember { mutableStateListOf<FocusRequester>() }
                val size = categoryList.size
                while (focusRequesters.size < size) {
                    focusRequesters.add(FocusRequester())
                }
                while (focusRequesters.size > size) {
                    focusRequesters.removeAt(focusRequesters.lastIndex)
                }
                // -1 means the list does not hold focus and no row is drawn as active.
                var activeRowIndex by remember { mutableIntStateOf(homeViewModel.focusedIndex) }
                var lastKeyEventTime by remember { mutableStateOf(0L) }

                // Rows are added when the target comes within two rows of the last composed one,
                // three at a time, and handled up/down presses are at least 500 ms apart.
                val rowLoadMoreThreshold = 2
                val rowLoadBatchSize = 3
                val keyRepeatIntervalMs = 500L

                // Keep enough rows composed below the active row, e.g. after returning to the screen
                LaunchedEffect(activeRowIndex) {
                    if (activeRowIndex >= 0) {
                        // Example: active row 6 with 20 categories needs 9 rows; if only 5 are
                        // composed the count jumps to 9.
                        val needed = (activeRowIndex + 1 + rowLoadMoreThreshold).coerceAtMost(categoryList.size)
                        if (needed > displayedRowCount) {
                            displayedRowCount = needed
                        }
                    }
                }

                // Restore focus on the previously selected row
                LaunchedEffect(Unit) {
                    // The delay gives the list time to compose and attach requesters; focus is
                    // restored only if HomeViewModel last had the category list focused.
                    delay(600L)
                    if (focusRequest == FocusableItem.CATEGORY_LIST &&
                        homeViewModel.focusedIndex >= 0 && categoryList.isNotEmpty()
                    ) {
                        // coerceIn keeps a stored index valid if the category count has shrunk
                        // since it was saved.
                        activeRowIndex = homeViewModel.focusedIndex.coerceIn(0, categoryList.size - 1)
                        lastActiveIndex = activeRowIndex
                        listState.animateScrollToItem(activeRowIndex)
                        focusRequesters.getOrNull(activeRowIndex)?.requestFocus()
                    }
                }

                // Ensures the first-arrival setup below runs at most once while this list stays
                // composed.
                var didListBootstrap by remember { mutableStateOf(false) }

                // First arrival of categories: focus the first row and select its first show
                LaunchedEffect(categoryList.isNotEmpty()) {
                    if (categoryList.isEmpty() || didListBootstrap) {
                        return@LaunchedEffect
                    }
                    // A stored focused index means the restore effect above handles focus, so the
                    // default first-row setup is skipped.
                    if (homeViewModel.focusedIndex >= 0) {
                        return@LaunchedEffect
                    }
                    delay(600L)
                    didListBootstrap = true
                    homeViewModel.setFocusedItem(FocusableItem.CATEGORY_LIST)
                    homeViewModel.setFocusedIndex(0)
                    homeViewModel.setIndexAt(0, 0)
                    activeRowIndex = 0
                    lastActiveIndex = 0
                    listState.scrollToItem(0)
                    delay(100L)
                    // requestFocus throws when the requester is not yet attached to a composed
                    // row; runCatching lets the setup still select the first show.
                    runCatching {
                        focusRequesters.getOrNull(0)?.requestFocus()
                    }
                    // Skips the "view_more" placeholder so the featured panel shows a real show;
                    // its image URL is set before the show is selected.
                    val firstShow = categoryList[0].publicCategories.firstOrNull { it.id != "view_more" }
                    if (firstShow != null) {
                        syvoBexViewModel.setItemImageUrl(showImageUrl(firstShow))
                        syvoBexViewModel.setSelectedItem(firstShow)
                    }
                }

                CompositionLocalProvider(LocalBringIntoViewSpec provides noScrollBringIntoViewSpec) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = scaledWidthDp(20))
                            .onFocusChanged {
                                // Focus entering the list resumes the last active row, or row 0 if
                                // none was recorded; focus leaving sets -1.
                                activeRowIndex = if (it.hasFocus) {
                                    if (lastActiveIndex == -1) 0 else lastActiveIndex
                                } else {
                                    -1
                                }
                            }
                            .onKeyEvent { event ->
                                if (event.type != KeyEventType.KeyDown) {
                                    // Only key-down is handled; key-up and other keys pass through
                                    // to default focus handling.
                                    return@onKeyEvent false
                                }
                                val direction = when (event.key) {
                                    Key.DirectionDown -> 1
                                    Key.DirectionUp -> -1
                                    else -> return@onKeyEvent false
                                }
                                val now = System.currentTimeMillis()
                                // Presses inside the interval are consumed but ignored, e.g.
                                // presses at 0, 300 and 600 ms move the row only on the first and
                                // third.
                                if (now - lastKeyEventTime < keyRepeatIntervalMs) {
                                    return@onKeyEvent true
                                }
                                lastKeyEventTime = now
                                val target = activeRowIndex + direction
                                // Returning false past either end lets default focus navigation
                                // take the key, such as moving up out of the list from row 0.
                                if (target !in categoryList.indices) {
                                    return@onKeyEvent false
                                }
                                // Example: with 5 rows composed, moving to row 3 gives 3 + 2 >= 5,
                                // so the count grows to 8, capped at the category count.
                                if (target + rowLoadMoreThreshold >= displayedRowCount) {
                                    displayedRowCount = (displayedRowCount + rowLoadBatchSize)
                                        .coerceAtMost(categoryList.size)
                                }
                                activeRowIndex = target
                                lastActiveIndex = target
                                coroutineScope.launch {
                                    // Scrolling first ensures the target row is composed and its
                                    // requester attached before focus is requested.
                                    listState.animateScrollToItem(target)
                                    focusRequesters.getOrNull(target)?.requestFocus()
                                }
                                true
                            },
                        state = listState,
                        contentPadding = PaddingValues(bottom = scaledHeightDp(200))
                    ) {
                        // take keeps a prefix of categoryList, so each index here is also a valid
                        // index into focusRequesters and the full list.
                        itemsIndexed(displayedCategories) { index, category ->
                            DramaCategoryRow(
                                category = category,
                                rowIndex = index,
                                categoryList = categoryList,
                                listState = listState,
                                focusRequester = focusRequesters[index],
                                isActiveRow = index == activeRowIndex,
                                onRowFocused = { activeRowIndex = index },
                                syvoBexViewModel = syvoBexViewModel,
                                homeViewModel = homeViewModel,
                                detailScreenViewModel = detailScreenViewModel,
                                onItemClick = onItemClick,
                                onViewMoreClick = { categoryName ->
                                    onViewMoreCategory(categoryIdAsInt(category), categoryName)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Resizes the HomeViewModel indexes when the count first becomes non-zero and on every later count
 * change; a change in continue-watching position alone with the same count triggers no resize.
 * previousSize starts at -1 so the first pass is told apart from a real change, and a first count
 * of 0 only records the size.
 */
@Composable
private fun ObserveDramaCategoriesSizeChange(
    displayCategoryCount: Int,
    homeViewModel: HomeViewModel,
    continueWatchingPosition: Int
) {
    var previousSize by remember { mutableIntStateOf(-1) }
    LaunchedEffect(displayCategoryCount, continueWatchingPosition) {
        if (displayCategoryCount != previousSize && previousSize != -1) {
            homeViewModel.resizeIndexes(displayCategoryCount, continueWatchingPosition)
        }
        if (previousSize == -1 && displayCategoryCount > 0) {
            homeViewModel.resizeIndexes(displayCategoryCount, continueWatchingPosition)
        }
        previousSize = displayCategoryCount
    }
}
