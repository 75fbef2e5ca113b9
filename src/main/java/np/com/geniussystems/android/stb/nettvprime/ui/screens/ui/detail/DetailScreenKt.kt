/*
 * Renders the detail page for the item selected in SyvoBexViewModel. It merges that item's fields
 * with the category detail that DetailScreenViewModel loads, and shows a title and description
 * block, a view-more and like row, a vertical action button list, and error, subscribe and
 * start-over dialogs. State comes from three view models, collected as Compose state. The button
 * list is rebuilt from getButtons() whenever the detail, the season/episode indexes, or the
 * my-list or like state change. Focus moves between upFocus, likeFocus and one FocusRequester per
 * button, and a button is focused once loading ends and the screen is visible. Continue-watching
 * items put the screen in category-detail mode, which changes the title source, the my-list slug
 * and the buttons.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import android.annotation.SuppressLint
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.Build

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.ui.compose.FeatureContentDescription
import app.ui.compose.FeaturedContentLogo
import featured.FeaturedContentTitle
import app.ui.compose.FeaturedContentGenre
import app.ui.compose.FeaturedContentRated
import logging.AppLog
import media.MediaConstants
import np.com.geniussystems.android.mobile.iptv.R

import np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen.DetailScreenButton
import np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen.DetailScreenButtonEnum
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryModel
import np.com.geniussystems.android.stb.nettvprime.ui.components.ApiErrorScreen
import np.com.geniussystems.android.stb.nettvprime.ui.components.BackgroundContainer
import np.com.geniussystems.android.stb.nettvprime.ui.components.CircularLoadingIndicator
import np.com.geniussystems.android.stb.nettvprime.ui.components.DialogBox
import np.com.geniussystems.android.stb.nettvprime.ui.components.SeparatedRow
import np.com.geniussystems.android.stb.nettvprime.ui.components.watermarkImage
import np.com.geniussystems.android.stb.nettvprime.ui.screens.components.detail_screen.DetailInformationDialog
import np.com.geniussystems.android.stb.nettvprime.ui.screens.components.detail_screen.DetailScreenButtonItem
import np.com.geniussystems.android.stb.nettvprime.ui.screens.components.detail_screen.DetailViewMore
import np.com.geniussystems.android.stb.nettvprime.ui.screens.components.detail_screen.LikeButton
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.SyvoBexBackground
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel
import np.com.geniussystems.android.stb.nettvprime.utils.CineToast
import np.com.geniussystems.android.stb.nettvprime.utils.cineToast
import np.com.geniussystems.android.stb.nettvprime.utils.isElementVisible
import dimens.scaledHeightDp
import dimens.scaledWidthDp
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel

/**
 * Logs the back press and launches the callback in the given scope instead of calling it directly
 * on the back event.
 */
private fun handleBackPress(scope: CoroutineScope, onBackPressed: () -> Unit) {
    AppLog.d("BackHandler", "back")
    scope.launch { onBackPressed() }
}

/**
 * useCategoryDetail is nullable, and null is treated as false; categoryName is only passed through
 * to each button item. Several places read selectedItemFlow.value directly, in composition and in
 * callbacks; those reads take the current value without subscribing to later changes.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun DetailScreen(
    onBackPressed: () -> Unit,
    route: (Screen) -> Unit,
    viewModel: SyvoBexViewModel,
    detailScreenViewModel: DetailScreenViewModel,
    homeViewModel: HomeViewModel,
    useCategoryDetail: Boolean? = false,
    categoryName: String
) {
    // This flag is read only when choosing the info dialog's description source.
    val showCategoryDetail = useCategoryDetail ?: false
    val isLoading by detailScreenViewModel.isLoading.collectAsState()
    val categoryDetail by detailScreenViewModel.categoryDetailResponse.collectAsState()
    // Kept as a State object rather than a delegated value, so the focus effect and the button
    // items read the index current when they run.
    val focusedButtonIndex = detailScreenViewModel.focusedButtonIndexFlow.collectAsState()
    // Collecting here makes the screen recompose whenever a new item is selected; a null item
    // leaves the title, slug and watermark empty.
    val featureSyvoBexItem = viewModel.selectedItemFlow.collectAsState().value
    // True only when the item explicitly sets useTvShowDetailApi; null counts as false. When true,
    // the like button and the my-list check are skipped.
    val isTvShowDramaDetail = featureSyvoBexItem?.useTvShowDetailApi == true
    val childIndex = detailScreenViewModel.childIndex.collectAsState().value
    val episodeIndex = detailScreenViewModel.episodeIndex.collectAsState().value
    // Starts as an empty list until the LiveData emits, so the effect below may first run with no
    // history.
    val watchHistoryDbData by viewModel.watchHistoryLiveData.observeAsState(emptyList())
    val isDetailError = detailScreenViewModel.isContentNotFound.collectAsState().value
    val errorMessage = detailScreenViewModel.errorMessage.collectAsState().value
    val mediaInfoError by viewModel.mediaInfoErrorFlow.collectAsState()
    val generalError by viewModel.errorMessageFlow.collectAsState()
    // The pair holds the toast text and its visibility flag; both are handed to the button items
    // and set by the start-over dialog.
    val (toastMsg, isToastVisible) = cineToast()
    val scope = rememberCoroutineScope()
    val playerVisible by viewModel.isPlayerVisibleFlow.collectAsState()
    val context = LocalContext.current
    // Back press
    BackHandler { handleBackPress(scope, onBackPressed) }

    // Log page view
    LaunchedEffect(Unit) {
        viewModel.trackEvent(
            "page_view",
            mapOf("page_name" to "SyvoBexDetail")
        )
    }

    // Reruns on each watch-history emission: it pushes the list into the view model, refreshes
    // public categories, then looks up the stored position for the selected slug. With no selected
    // item the slug is empty, and a null position is stored as 0 ms.
    LaunchedEffect(watchHistoryDbData) {
        viewModel.setWatchHistory(watchHistoryDbData)
        AppLog.i("WatchHistoryDb", watchHistoryDbData.size.toString())
        viewModel.updatePublicCategories()
        //Get watch position and store in viewModel
        val selectedSlug = featureSyvoBexItem?.slug ?: ""
        val watchPositionInMilli = viewModel.getLastSeenId(selectedSlug) ?: 0L
        viewModel.setPositionMillis(watchPositionInMilli)
    }

    val isInMyList by viewModel.isInMyListState.collectAsState()
    val isLiked by detailScreenViewModel.isLiked.collectAsState()
    val selectedSlug = featureSyvoBexItem?.slug

    // Check the my-list state of the shown content when the selected slug changes
    LaunchedEffect(selectedSlug, categoryDetail?.slug) {
        // Only non-TV-show titles carry a my-list state. In continue-watching mode the slug comes
        // from categoryDetail, which may still be null on the first run. The effect is also keyed
        // on the categoryDetail slug, so a later categoryDetail arrival reruns it.
        if (!isTvShowDramaDetail) {
            // In continue-watching mode the slug comes from the loaded detail; otherwise it comes
            // from the selected item.
            val slug = if (!isCategoryDetailMode(viewModel)) {
                featureSyvoBexItem?.slug
            } else {
                categoryDetail?.slug
            }
            // A null slug skips the check, so isInMyList keeps its previous value.
            if (slug != null) {
                viewModel.checkIfInMyList(slug)
            }
        }
    }
    // Called in the composable body rather than inside an effect, so it is invoked again every
    // time DetailScreen recomposes.
    detailScreenViewModel.loadDetail()
    // Focus requesters for the "view more" button and the like button.
    val upFocus = remember { FocusRequester() }
    val likeFocus = remember { FocusRequester() }
    // Rebuilt only when one of these keys changes. The block reads selectedItemFlow.value
    // directly, so a change to isContinueWatching or progressIndex alone does not rebuild the list
    // unless another key changes with it.
    val buttonList = remember(
        categoryDetail,
        childIndex,
        episodeIndex,
        isInMyList,
        isLiked,
        featureSyvoBexItem?.useTvShowDetailApi
    ) {
        val isTvShow = viewModel.selectedItemFlow.value?.useTvShowDetailApi == true
        // A mutable copy of the base buttons that the steps below edit in place by index, so the
        // step order matters: resume swap, last-button removal, season removal, my-list rewrite,
        // and finally the trailer insert at index 1.
        val buttons = detailScreenViewModel.getButtons().toMutableList()
        // Continue-watching items below 100 progress get Resume in slot 0 and Play from beginning
        // inserted at slot 1; progress of 100 or more keeps the base buttons. A null progress
        // counts as 0.
        if (viewModel.selectedItemFlow.value?.isContinueWatching == true) {
            val progress = viewModel.selectedItemFlow.value?.progressIndex ?: 0
            if (progress < 100) {
                // Non-vod items label Resume with a 1-based season and episode: childIndex 1 and
                // episodeIndex 4 give "S2:E5". Vod items get an empty label.
                val episodeLabel = if (viewModel.selectedItemFlow.value?.type != "vod") {
                    "S" + (childIndex + 1) + ":E" + (episodeIndex + 1)
                } else {
                    ""
                }
                buttons[0] = DetailScreenButton(
                    R.string.resume,
                    listOf(episodeLabel),
                    R.drawable.ic_play,
                    R.drawable.ic_play_focused,
                    DetailScreenButtonEnum.RESUME
                )
                buttons.add(
                    1,
                    DetailScreenButton(
                        textRes = R.string.play_from_beginning,
                        iconId = R.drawable.ic_play,
                        focusedIconId = R.drawable.ic_play_focused,
                        buttonEnum = DetailScreenButtonEnum.PLAY_FROM_BEGINNING
                    )
                )
            }
        }
        // Outside continue-watching mode the last base button is dropped; which button that is
        // depends on the order getButtons() returns.
        if (!isCategoryDetailMode(viewModel)) {
            buttons.removeAt(buttons.size - 1)
        }
        // Without seasons there is nothing to show behind the season/episode button
        if (categoryDetail?.children.isNullOrEmpty()) {
            // Null and empty children both remove the SEASON_EPISODES button; an index of -1 means
            // the button was not in the list.
            val seasonButtonIndex =
                buttons.indexOfFirst { it.buttonEnum == DetailScreenButtonEnum.SEASON_EPISODES }
            if (seasonButtonIndex != -1) {
                buttons.removeAt(seasonButtonIndex)
            }
        }
        // For non-TV-show titles, whichever my-list button is present is replaced with one
        // matching isInMyList; for example, true gives the Remove text, icons and enum. TV shows
        // instead lose every my-list and like/dislike button.
        if (!isTvShow) {
            val myListIndex = buttons.indexOfFirst {
                it.buttonEnum == DetailScreenButtonEnum.ADD_TO_MY_LIST ||
                    it.buttonEnum == DetailScreenButtonEnum.REMOVE_FROM_MY_LIST
            }
            if (myListIndex != -1) {
                buttons[myListIndex] = DetailScreenButton(
                    textRes = if (isInMyList) R.string.remove_from_my_list else R.string.add_to_my_list,
                    iconId = if (isInMyList) R.drawable.ic_remove else R.drawable.ic_add,
                    focusedIconId = if (isInMyList) R.drawable.ic_remove_focused else R.drawable.ic_add_focused,
                    buttonEnum = if (isInMyList) {
                        DetailScreenButtonEnum.REMOVE_FROM_MY_LIST
                    } else {
                        DetailScreenButtonEnum.ADD_TO_MY_LIST
                    }
                )
            }
        } else {
            buttons.removeAll { isActionButton(it) }
        }
        // The trailer button is inserted at index 1, right after the first button, which pushes
        // any Play from beginning button down to index 2.
        if (!categoryDetail?.trailers.isNullOrEmpty()) {
            val trailer = categoryDetail?.trailers?.firstOrNull()
            if (trailer != null) {
                buttons.add(
                    1,
                    DetailScreenButton(
                        textRes = R.string.watch_trailer,
                        iconId = R.drawable.ic_trailer,
                        focusedIconId = R.drawable.ic_trailer_focused,
                        buttonEnum = DetailScreenButtonEnum.WATCH_TRAILER
                    )
                )
            }
        }
        // Returned as a MutableList; the start-over dialog later edits this same remembered list
        // in place.
        buttons
    }
    // Create focus requesters for each button in buttonList
    val itemFocusRequesters =
        remember(buttonList.size) { List(buttonList.size) { FocusRequester() } }
    val listState = rememberLazyListState()
    // Set by isElementVisible on the root Box; the first focus request waits until this turns
    // true.
    var isVisible by remember { mutableStateOf(false) }
    // State-based focus trigger
    LaunchedEffect(isLoading, isVisible) {
        // After loading ends without error on a visible screen, focus goes to the button at the
        // view model's stored index. The effect reruns only when isLoading or isVisible change.
        if (!isLoading && !isDetailError && isVisible) {
            itemFocusRequesters[focusedButtonIndex.value].requestFocus()
        }
    }

    BackgroundContainer(0.1f, 0f) {
        // Each dialog is driven by its own remembered flag, and each dialog closes by toggling
        // that flag.
        val showSubscribeDialog = remember { mutableStateOf(false) }
        val showInfoDialog = remember { mutableStateOf(false) }
        val showStartOverDialog = remember { mutableStateOf(false) }
        // The whole Box is blurred by 3 dp while the info dialog flag is set, and visibility
        // reports feed isVisible.
        Box(
            modifier = Modifier
                .isElementVisible { visible ->
                    isVisible = visible
                    AppLog.d("isVisible", isVisible.toString())
                }
                .fillMaxSize()
                .blur(if (showInfoDialog.value) 3.dp else 0.dp)
        ) {
            // Background only on success
            if (!isDetailError) {
                SyvoBexBackground(viewModel, isMainScreen = false)
            }
            if (!isDetailError) {
                // While the player is visible, the detail content is replaced by a centred loading
                // indicator.
                if (!playerVisible) {
                    Column(
                        Modifier
                            .align(Alignment.TopStart)
                            .padding(top = 40.scaledHeightDp)
                            .padding(horizontal = 20.scaledWidthDp)
                    ) {
                        //Top area: Detail Info
                        Box(
                            Modifier
                                .width(484.scaledWidthDp)
                                .padding(PaddingValues(start = 20.scaledWidthDp))
                        ) {
                            Column {
                                FeaturedContentLogo()
                                // The title normally comes from the selected item and, in
                                // continue-watching mode, from the loaded detail. Only the latter
                                // shows the loading state, because the selected item's name is
                                // already present.
                                val title = if (!isCategoryDetailMode(viewModel)) {
                                    featureSyvoBexItem?.name
                                } else {
                                    categoryDetail?.name
                                }
                                FeaturedContentTitle(
                                    title,
                                    if (!isCategoryDetailMode(viewModel)) false else isLoading
                                )
                                Spacer(Modifier.height(4.scaledHeightDp))
                                SeparatedRow(
                                    items = listOf<@Composable () -> Unit>({
                                        // Rating and genres prefer the loaded detail and fall back
                                        // to the selected item; genres are joined by joinOrDefault
                                        // with an empty default.
                                        FeaturedContentRated(categoryDetail?.rated?.name ?: featureSyvoBexItem?.rated?.name.orEmpty(), isLoading)
                                    }, {
                                        FeaturedContentGenre(viewModel.joinOrDefault(categoryDetail?.genres ?: featureSyvoBexItem?.genres, ""), isLoading)
                                    }),
                                    separatorItem = { Spacer(Modifier.width(8.scaledWidthDp)) }
                                )
                                Spacer(Modifier.height(20.scaledHeightDp))
                                // The description always comes from the loaded detail, so it stays
                                // empty until the detail arrives.
                                FeatureContentDescription(
                                    true,
                                    categoryDetail?.description.orEmpty(),
                                    isLoading
                                )
                                Box(Modifier.height(12.scaledHeightDp))
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // The second callback always targets the first button. The
                                    // last focus callback moves to the like button, or to the
                                    // first button when the like button is not shown for TV shows;
                                    // that branch checks for an empty list first.
                                    DetailViewMore(
                                        Modifier,
                                        upFocus,
                                        { showInfoDialog.value = true },
                                        { itemFocusRequesters[0].requestFocus() },
                                        { onBackPressed() },
                                        {
                                            if (isTvShowDramaDetail) {
                                                if (itemFocusRequesters.isNotEmpty()) {
                                                    itemFocusRequesters[0].requestFocus()
                                                }
                                            } else {
                                                likeFocus.requestFocus()
                                            }
                                        },
                                        isLoading
                                    )
                                    if (!isTvShowDramaDetail) {
                                        Spacer(Modifier.width(12.scaledWidthDp))
                                        // Shown only for non-TV-show titles; its two focus
                                        // callbacks lead back to the view-more control and on to
                                        // the first button.
                                        LikeButton(
                                            isLoading,
                                            likeFocus,
                                            if (isLiked) R.drawable.ic_liked else R.drawable.ic_like,
                                            {
                                                // A tap sends DISLIKE when the title is already
                                                // liked and LIKE otherwise; the view model's like
                                                // state then updates the icon.
                                                val reaction = if (isLiked) {
                                                    DetailScreenButtonEnum.DISLIKE
                                                } else {
                                                    DetailScreenButtonEnum.LIKE
                                                }
                                                // For vod content the reaction targets the title
                                                // itself; otherwise it targets the episode at the
                                                // current indexes, so childIndex 0 and episodeIndex
                                                // 2 pick the third episode of the first season. A
                                                // null detail yields a null id and slug.
                                                val contentId = if (categoryDetail?.type == "vod") {
                                                    categoryDetail?.id
                                                } else {
                                                    categoryDetail?.children?.get(childIndex)
                                                        ?.episodes?.get(episodeIndex)?.id
                                                }
                                                val contentSlug = if (categoryDetail?.type == "vod") {
                                                    categoryDetail?.contentSlug
                                                } else {
                                                    categoryDetail?.children?.get(childIndex)
                                                        ?.episodes?.get(episodeIndex)?.contentSlug
                                                }
                                                detailScreenViewModel.setLikeDislike(
                                                    reaction,
                                                    contentId,
                                                    contentSlug
                                                ) { }
                                            },
                                            { upFocus.requestFocus() },
                                            { itemFocusRequesters[0].requestFocus() },
                                            { onBackPressed() }
                                        )
                                    }
                                }
                            }
                        }
                        Spacer(Modifier.height(40.scaledHeightDp))
                        //Bottom area: button list
                        Box(
                            Modifier
                                .fillMaxHeight()
                                .width(268.scaledWidthDp)
                                .padding(PaddingValues(start = 20.scaledWidthDp))
                        ) {
                            // Fixed at 190 scaled dp tall, so buttons beyond that height scroll
                            // within listState.
                            LazyColumn(
                                modifier = Modifier.height(190.scaledHeightDp),
                                state = listState
                            ) {
                                // Equal buttons are collapsed before display, while the focus
                                // requesters and focusedButtonIndex still index the full
                                // buttonList.
                                val distinctButtons = buttonList.toSet().toList()
                                items(distinctButtons) { button ->
                                    DetailScreenButtonItem(
                                        detailScreenButton = button,
                                        buttonList = buttonList,
                                        itemFocusRequesters = itemFocusRequesters,
                                        focusedButtonIndex = focusedButtonIndex.value,
                                        viewModel = viewModel,
                                        categoryDetail = categoryDetail,
                                        toastMsg = toastMsg,
                                        isToastVisible = isToastVisible,
                                        selectedItem = featureSyvoBexItem,
                                        categoryName = categoryName,
                                        childIndex = childIndex,
                                        episodeIndex = episodeIndex,
                                        route = route,
                                        detailScreenViewModel = detailScreenViewModel,
                                        onBackPressed = onBackPressed,
                                        upFocus = upFocus,
                                        showStartOverDialog = showStartOverDialog,
                                        isLoading = isLoading
                                    )
                                }
                            }
                        }
                    }
                } else {
                    Box(Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
                        CircularLoadingIndicator()
                    }
                }
            }

            // Provider logo watermark
            val bottomPadding = 6.scaledHeightDp
            // Drawn in every state, errors included; a missing provider logo passes null to
            // watermarkImage.
            Box(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 24.scaledWidthDp, bottom = bottomPadding)
            ) {
                watermarkImage(featureSyvoBexItem?.provider?.logo?.url)
            }

            if (isDetailError) {
                // Error code 204 while the title is in My List removes it by slug and then
                // rechecks the my-list state; the effect runs again only if this flag flips.
                val isContentUnavailable = errorMessage?.errorCode == 204
                LaunchedEffect(isContentUnavailable) {
                    if (isContentUnavailable && isInMyList) {
                        featureSyvoBexItem?.slug?.let { slug ->
                            viewModel.removeFromMyListById(slug) { }
                            viewModel.checkIfInMyList(slug)
                        }
                    }
                }
                ApiErrorScreen(
                    errorMessage!!,
                    { detailScreenViewModel.reload() },
                    { scope.launch { onBackPressed() } },
                    isLoading
                )
            }

            // After a reload from the error screen, a spinner covers the error view until loading
            // ends.
            if (isDetailError && isLoading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularLoadingIndicator()
                }
            }

            //Show toast message when error occurs
            if (mediaInfoError) {
                // Only a non-null message acts on the error, and code 402 opens the subscribe
                // dialog instead of a toast. Any other code builds a toast on each recomposition
                // but shows it only when generalError changes.
                val errorText = generalError?.errorMessage
                if (errorText != null) {
                    if (generalError?.errorCode == 402) {
                        showSubscribeDialog.value = true
                    } else {
                        val toast = CineToast(context)
                        toast.MakeToast(errorText, 1)
                        LaunchedEffect(generalError) { toast.show() }
                    }
                }
            }

            if (showInfoDialog.value) {
                val dialogModifier = Modifier
                    .wrapContentHeight()
                    .width(502.scaledWidthDp)
                // The selected item's description is used only when neither continue-watching mode
                // nor the caller's flag asks for the category detail; a null description becomes
                // empty.
                val description = if (!isCategoryDetailMode(viewModel) && !showCategoryDetail) {
                    viewModel.selectedItemFlow.collectAsState().value?.description ?: ""
                } else {
                    descriptionOf(categoryDetail)
                }
                // Cast and director lists default to empty while the detail is not loaded.
                val castNames = detailScreenViewModel.castNamesJoined(categoryDetail?.casts ?: emptyList())
                DetailInformationDialog(
                    dialogModifier,
                    { showInfoDialog.value = !showInfoDialog.value },
                    description,
                    castNames,
                    detailScreenViewModel.directorNamesJoined(categoryDetail?.directors ?: emptyList())
                )
            }

            // The positive button routes to package purchase and then closes the dialog.
            if (showSubscribeDialog.value) {
                DialogBox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.scaledWidthDp,
                            end = 20.scaledWidthDp,
                            bottom = 20.scaledWidthDp
                        ),
                    onDismiss = { showSubscribeDialog.value = !showSubscribeDialog.value },
                    title = "Haven\u2019t Subscribed Yet?",
                    message = "This content is available only for subscribed users. Kindly activate or renew the package.",
                    onPositiveButton = {
                        route(Screen.PackageBuy)
                        showSubscribeDialog.value = !showSubscribeDialog.value
                    }
                )
            }

            // Confirming clears the title's watch history, shows a toast and moves the home row's
            // index back. It then drops the last button and makes slot 0 a Play button that keeps
            // the RESUME enum. The selected item is replaced with a copy carrying the detail's
            // fields and isContinueWatching set to false, and focus moves to the new last button.
            if (showStartOverDialog.value) {
                DialogBox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.scaledWidthDp,
                            end = 20.scaledWidthDp,
                            bottom = 20.scaledWidthDp
                        ),
                    onDismiss = { showStartOverDialog.value = !showStartOverDialog.value },
                    title = stringResource(R.string.start_over),
                    content = { FeaturedContentTitle(categoryDetail?.name, false) },
                    positiveText = stringResource(R.string.yes),
                    negativeText = stringResource(R.string.no),
                    onPositiveButton = {
                        detailScreenViewModel.removeFromWatchHistory(
                            viewModel.selectedItemFlow.value?.slug ?: ""
                        )
                        showStartOverDialog.value = !showStartOverDialog.value
                        toastMsg.value = viewModel.selectedItemFlow.value?.name
                            ?.let { context.getString(R.string.watch_progress_removed, it) }
                            ?: ""
                        isToastVisible.value = true
                        consumeWatchHistory(viewModel, homeViewModel, watchHistoryDbData)
                        buttonList.removeAt(buttonList.size - 1)
                        buttonList[0] = DetailScreenButton(
                            textRes = R.string.play,
                            iconId = R.drawable.ic_play,
                            focusedIconId = R.drawable.ic_play_focused,
                            buttonEnum = DetailScreenButtonEnum.RESUME
                        )
                        viewModel.selectedItemFlow.value?.let { item ->
                            viewModel.setSelectedItem(
                                item.copy(
                                    name = categoryDetail?.name,
                                    description = categoryDetail?.description,
                                    type = categoryDetail?.type,
                                    slug = categoryDetail?.slug,
                                    isContinueWatching = false
                                )
                            )
                        }
                        itemFocusRequesters[buttonList.size - 1].requestFocus()
                    }
                )
            }
        }
    }
}

/**
 * Function to check if Widevine is supported on the device
 */
fun checkWidevine(): Boolean {
    // Returns true when a MediaDrm can be created for the Widevine UUID and false on
    // UnsupportedSchemeException; any other exception propagates. The security level is only
    // logged.
    return try {
        val drm = MediaDrm(MediaConstants.WIDEVINE_UUID)
        try {
            // Check if Widevine is supported
            val level = drm.getPropertyString("securityLevel")
            AppLog.log("DRM", "Widevine supported with security level: $level")
        } finally {
            // The finally block frees the MediaDrm even if reading the property throws, using
            // close() from API 28 (P) and release() on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) drm.close() else drm.release()
        }
        true
    } catch (e: UnsupportedSchemeException) {
        AppLog.log("DRM", "Widevine not supported")
        false
    }
}

/**
 * Continue-watching items put the screen in category-detail mode, and a null selection returns
 * false. This reads the flow's current value without subscribing.
 */
fun isCategoryDetailMode(model: SyvoBexViewModel): Boolean {
    return model.selectedItemFlow.value?.isContinueWatching == true
}

private fun consumeWatchHistory(
    viewModel: SyvoBexViewModel,
    homeViewModel: HomeViewModel,
    watchHistory: List<WatchHistoryModel>,
) {
    // When more than one history entry existed, the home index for the continue-watching row steps
    // back by one, never below 0; otherwise it resets to 0. For example, index 3 with 5 entries
    // becomes 2. The list passed in is the history from before the removal.
    val rowIndex = viewModel.continueWatchingPositionFlow.value
    val indexes = homeViewModel.indexes
    if (rowIndex < indexes.size) {
        val idx = indexes[rowIndex]
        homeViewModel.setIndexAt(
            rowIndex,
            if (watchHistory.size > 1) {
                if (idx > 0) idx - 1 else 0
            } else {
                0
            }
        )
    } else {
        // A row index at or past the end resets the last row's index instead.
        homeViewModel.setIndexAt(indexes.size - 1, 0)
    }
}

/**
 * A null detail or a null description yields an empty string.
 */
fun descriptionOf(model: CategoryDetailModel?): String = model?.description.orEmpty()

/**
 * Matches both my-list states and both reactions; the button builder uses it to strip these
 * buttons from TV-show lists.
 */
private fun isActionButton(it: DetailScreenButton): Boolean =
    it.buttonEnum == DetailScreenButtonEnum.ADD_TO_MY_LIST ||
        it.buttonEnum == DetailScreenButtonEnum.REMOVE_FROM_MY_LIST ||
        it.buttonEnum == DetailScreenButtonEnum.LIKE ||
        it.buttonEnum == DetailScreenButtonEnum.DISLIKE
