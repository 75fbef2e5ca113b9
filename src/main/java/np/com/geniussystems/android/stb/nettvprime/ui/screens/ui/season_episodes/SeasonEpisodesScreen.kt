/*
 * Shows a series' seasons in a left column and the focused season's episodes in an animated panel
 * on the right, driven by the remote's D-pad. The season index and the episode index to restore
 * both live in DetailScreenViewModel. Focusing a season writes its index there, and that index
 * picks the episode list, the slide direction of the episode panel and the fade of the season
 * list. Episode key presses go to EpisodeKeyHandler, which gets the shared list state, focus
 * requesters and view models. Errors from SyvoBexViewModel open a subscription dialog or a toast.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import android.util.Log
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.ui.components.DialogBox
import np.com.geniussystems.android.stb.nettvprime.ui.components.PositionFocusedItemInLazyLayout
import np.com.geniussystems.android.stb.nettvprime.ui.components.SeparatedRow
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.nettvprime.utils.CineToast
import dpad.handleDPadKeyEvents
import dimens.scaledHeight
import dimens.scaledWidth
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Children
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Episode
import theme.AppColors
import app.ui.compose.FeaturedContentLogo
import featured.FeaturedContentTitle

@Composable
fun SeasonEpisodesScreen(
    viewModel: SyvoBexViewModel,
    detailScreenViewModel: DetailScreenViewModel,
    onBackPressed: () -> Boolean,
    route: (screen: Screen) -> Unit,
    categoryName: String
) {
    // Read during composition so the toast further down can be built with it.
    val context = LocalContext.current

    // The Unit key runs this once, when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackEvent("page_view",mapOf("page_name" to "SyvoBexSeasonsAndEpisodes"))
    }

    // The State object itself is kept because it is passed to EpisodeKeyHandler as well as read
    // through the delegate below.
    val categoryDetailState = detailScreenViewModel.categoryDetailResponse.collectAsState()
    val categoryDetail by categoryDetailState

    // The list is rebuilt only when the detail's type changes. A null detail or null children
    // falls to a new empty list, because the elvis is outside remember.
    val seasonList: List<Children> =
        remember(categoryDetail?.type) { categoryDetail?.children?.toMutableList() } ?: mutableListOf()

    // One requester per season position, recreated when the season count changes, so index i
    // always belongs to seasonList[i].
    val seasonItemFocusRequester =
        remember(seasonList.size) { List(seasonList.size) { FocusRequester() } }

    // Drives the first focus, the episode list, the animation direction and the gradient below.
    val focusedSeasonButtonIndex by detailScreenViewModel.seasonIndex.collectAsState()
    // Reruns only when the list or requester set is replaced, and moves focus back to the stored
    // season. It relies on the stored index being within 0 until seasonList.size.
    LaunchedEffect(seasonList, seasonItemFocusRequester) {

        Log.d("LaunchedEffect", "Called")

        if (seasonList.isNotEmpty() && seasonItemFocusRequester.isNotEmpty()) {
            Log.d("LaunchedEffect", "focusIndex ${focusedSeasonButtonIndex}")
            seasonItemFocusRequester[focusedSeasonButtonIndex].requestFocus()
        }
    }


    val episodes = remember { mutableStateOf<List<Episode>>(emptyList()) }
    // The episodes shown are those of the selected season.
    LaunchedEffect(seasonList, focusedSeasonButtonIndex) {
        // getOrNull and orEmpty turn a stored index past the end, or a season with null episodes,
        // into an empty list. With 3 seasons and index 5, no episodes are shown.
        episodes.value = seasonList.getOrNull(focusedSeasonButtonIndex)?.episodes.orEmpty()
    }

    // The episode to focus when Right is pressed on a season. The season Up/Down handlers reset it
    // to 0.
    val episodeFocusIndex by detailScreenViewModel.episodeIndexBackup.collectAsState()

    // Keyed on the count only, so two seasons with the same number of episodes share one set of
    // requesters.
    val episodesFocusRequesterList =
        remember(episodes.value.size) { List(episodes.value.size) { FocusRequester() }}

    // Shared by the episode LazyColumn, the season Up/Down handlers (which scroll it back to 0)
    // and EpisodeKeyHandler.
    val listState = rememberLazyListState()

    // Episode position to focus flag, written by each episode's onFocusChanged and cleared
    // whenever the season changes.
    val focusedEpisodes = remember { mutableStateMapOf<Int, Boolean>() }

    // categoryState gates the error handling at the end of the function, and mediaState carries
    // the message and code it acts on.
    val categoryState by viewModel.mediaInfoErrorFlow.collectAsState()
    val mediaState by viewModel.errorMessageFlow.collectAsState()

    // Collecting here makes the screen recompose when the selected item changes, which also
    // refreshes isSelectedContinueWatching, as that reads the flow's value directly.
    val selectedSeason = viewModel.selectedItemFlow.collectAsState().value

    val showPackageDialog = remember { mutableStateOf(false) }

    // The season the episodes belong to, for the episode keys' way back to it.
    val selectedSeasonMap = remember(focusedSeasonButtonIndex) { mutableStateMapOf(focusedSeasonButtonIndex to true) }
    // Only these keys are consumed by episode items. Any other key, DPAD_RIGHT included, returns
    // false from onKeyEvent and is left to the default focus handling.
    val episodeKeys = listOf(
        android.view.KeyEvent.KEYCODE_DPAD_UP, android.view.KeyEvent.KEYCODE_DPAD_DOWN, android.view.KeyEvent.KEYCODE_DPAD_LEFT,
        android.view.KeyEvent.KEYCODE_BACK, android.view.KeyEvent.KEYCODE_ENTER, android.view.KeyEvent.KEYCODE_DPAD_CENTER
    )

    // The outer Box lets the package dialog draw over the whole row.
    Box(
        modifier = Modifier
            .background(AppColors.background())
    ) {
        Row {
            PositionFocusedItemInLazyLayout(
                fraction = .1f,
                margin = 0f
            ) {
                Column(
                    modifier = Modifier
                        .padding(top = scaledHeight(40))
                        .padding(start = scaledWidth(20))
                ) {
                    Box(
                        modifier = Modifier
                            .width(scaledWidth(312))
                            .padding(PaddingValues(start = scaledWidth(20)))
                    ) {
                        Column {
                            FeaturedContentLogo()
                            // Shows the selected item's name unless that item is a
                            // continue-watching entry, in which case the fetched detail's name is
                            // used.
                            FeaturedContentTitle(
                                if (!viewModel.isSelectedContinueWatching) selectedSeason?.name else categoryDetail?.name
                            )
                            Spacer(modifier = Modifier.height(scaledHeight(4)))

                            // A single item with an empty separator, so only the detail's type is
                            // shown.
                            SeparatedRow(
                                items = listOf<@Composable () -> Unit>({
                                    Text(text = categoryDetail?.type.orEmpty())
                                }),
                                separatorItem = {

                                }
                            )
                            Spacer(modifier = Modifier.height(scaledHeight(80)))

                            // The season list and the gradient overlay are stacked in this
                            // fixed-width box, with the overlay drawn last.
                            Box(
                                modifier = Modifier
                                    .width(scaledWidth(268))
                                    .fillMaxHeight()
                            ) {
                                // Also used to ignore Up/Down while a scroll is still running, so
                                // a held key can't run ahead of the list.
                                val seasonListState = rememberLazyListState()
                                // Up is guarded by index > 0 and Down by index < size - 1, so
                                // nothing happens at the ends. These handlers only move focus. The
                                // season index itself is written by the item's onFocusChanged.
                                LazyColumn(
                                    state = seasonListState,
                                    contentPadding = PaddingValues(top = scaledHeight(16), bottom = scaledHeight(24)),
                                    flingBehavior = rememberSnapFlingBehavior(seasonListState),
                                    modifier = Modifier.handleDPadKeyEvents(
                                        // Up/down move the focus to the neighbouring season and reset the episode list
                                        onUp = {
                                            if (detailScreenViewModel.seasonIndex.value > 0 && !seasonListState.isScrollInProgress) {
                                                // Focusing the item above makes its onFocusChanged
                                                // store the new index, which in turn swaps the
                                                // episode list.
                                                seasonItemFocusRequester[detailScreenViewModel.seasonIndex.value - 1].requestFocus()
                                                focusedEpisodes.clear()
                                                // The new season's episodes start from the first one
                                                // when Right is pressed.
                                                detailScreenViewModel.setEpisodeIndexBackup(0)
                                                // scrollToItem suspends, so it runs in the view
                                                // model's scope from this plain callback.
                                                detailScreenViewModel.viewModelScope.launch {
                                                    listState.scrollToItem(0)
                                                }
                                            }
                                        },
                                        onDown = {
                                            if (detailScreenViewModel.seasonIndex.value < seasonList.size - 1 && !seasonListState.isScrollInProgress) {
                                                // Mirrors onUp: focus the next season, clear episode
                                                // focus flags, reset the backup and scroll the
                                                // episodes to the top.
                                                seasonItemFocusRequester[detailScreenViewModel.seasonIndex.value + 1].requestFocus()
                                                focusedEpisodes.clear()
                                                detailScreenViewModel.setEpisodeIndexBackup(0)
                                                // Launched for the same reason as in onUp, since
                                                // scrollToItem suspends.
                                                detailScreenViewModel.viewModelScope.launch {
                                                    listState.scrollToItem(0)
                                                }
                                            }
                                        },
                                        onBack = {
                                            onBackPressed()
                                        }
                                    )
                                ) {
                                    // toSet drops equal seasons, and indexOf returns the first
                                    // match, so each row's index is its first position in
                                    // seasonList. For [A, A, B] the rows are A at 0 and B at 2.
                                    items(seasonList.toSet().toList()) { season ->
                                        val index = seasonList.indexOf(season)
                                        // Right uses getOrNull, so an empty season or a backup
                                        // index past the end does nothing.
                                        Box(
                                            modifier = Modifier
                                                .focusRequester(seasonItemFocusRequester[index])
                                                .onFocusChanged {
                                                    if (it.isFocused) {
                                                        // This is the only place the shown code sets the
                                                        // season index, so any change of focus to a season
                                                        // updates it.
                                                        detailScreenViewModel.setSeasonIndex(index)
                                                    }
                                                }
                                                .handleDPadKeyEvents(
                                                    onRight = {
                                                        episodesFocusRequesterList.getOrNull(episodeFocusIndex)?.requestFocus()
                                                    }
                                                )
                                                .focusable()
                                        ) {
                                            FeaturedContentTitle(season.name)
                                        }
                                    }
                                }

                                // Fades the top edge of the season list
                                val gradientStart by animateFloatAsState(
                                    targetValue = if (focusedSeasonButtonIndex == 0) 20f else 40f,
                                    label = ""
                                )
                                // Color(0) is fully transparent. The gradient runs from
                                // transparent at gradientStart up to 90% black at y = 0, over 20
                                // px for the first season and 40 px for the others, animated
                                // between them.
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(
                                            Brush.verticalGradient(
                                                colors = listOf(Color(0), Color.Black.copy(alpha = 0.9f)),
                                                startY = gradientStart,
                                                endY = 0f
                                            )
                                        )
                                ) {}
                            }
                        }
                    }
                }
            }

            // Fixed gap between the season column and the episode panel.
            Spacer(modifier = Modifier.width(scaledWidth(92)))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(top = scaledHeight(40), end = scaledWidth(40))
            ) {
                // A higher season index slides the new panel in from the right and the old one out
                // to the left, and a lower index does the reverse. Slides take 1000 ms and fades
                // 600 ms. SizeTransform with clip = false lets content draw outside the bounds
                // while the size changes.
                AnimatedContent(
                    targetState = focusedSeasonButtonIndex,
                    modifier = Modifier.align(Alignment.TopEnd),
                    transitionSpec = {
                        if (targetState > initialState) {
                            (slideInHorizontally(animationSpec = tween(1000)) { fullWidth -> fullWidth } +
                                    fadeIn(animationSpec = tween(600)) togetherWith
                                    slideOutHorizontally(animationSpec = tween(1000)) { fullWidth -> -fullWidth } +
                                    fadeOut(animationSpec = tween(600)))
                        } else {
                            (slideInHorizontally(animationSpec = tween(1000)) { fullWidth -> -fullWidth } +
                                    fadeIn(animationSpec = tween(600)) togetherWith

                                    slideOutHorizontally(animationSpec = tween(1000)) { fullWidth -> fullWidth } +
                                    fadeOut(animationSpec = tween(600)))
                        }.using(
                            SizeTransform(clip = false)
                        )
                    }, label = ""
                ) { targetCount ->

                    Log.d("target", targetCount.toString())

                    // Called with its default parameters, unlike the season column, which passes
                    // fraction 0.1 and margin 0.
                    PositionFocusedItemInLazyLayout {
                        // Uses the listState shared with the season handlers, so changing season
                        // scrolls this list to the top.
                        LazyColumn(state = listState) {
                            // The item index selects the requester, which relies on
                            // episodesFocusRequesterList having one entry per episode.
                            itemsIndexed(episodes.value) { index, episode ->
                                Box(
                                    modifier = Modifier
                                        .focusRequester(episodesFocusRequesterList[index])
                                        .onFocusChanged {
                                            // Writes false on focus loss too, so the map keeps an
                                            // entry for every episode that has ever been focused
                                            // since the last clear.
                                            focusedEpisodes[index] = it.isFocused
                                        }
                                        .onKeyEvent { event ->
                                            // Up and down move through the episodes, left and back return to the
                                            // selected season, and OK plays the episode.
                                            val handled = event.nativeKeyEvent.keyCode in episodeKeys
                                            // Only KeyDown is dispatched. A new EpisodeKeyHandler
                                            // is built for each press with the current episode and
                                            // shared state, then invoked with the key code.
                                            if (handled && event.type == KeyEventType.KeyDown) {
                                                EpisodeKeyHandler(
                                                    index, listState, episodesFocusRequesterList, detailScreenViewModel,
                                                    selectedSeasonMap, viewModel, selectedSeason, categoryName, episode, route,
                                                    episodes, seasonItemFocusRequester, categoryDetailState
                                                ).invoke(event.nativeKeyEvent.keyCode)
                                            }
                                            // Returning true for KeyUp of the listed keys as well
                                            // stops the release from reaching other handlers.
                                            handled
                                        }
                                        .focusable()
                                ) {
                                    // Each episode row shows only its name.
                                    FeaturedContentTitle(episode.name)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Both buttons flip the flag from true to false. Only onDismiss also navigates to
        // Screen.PackageBuy.
        if (showPackageDialog.value) {
            DialogBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = scaledWidth(20), end = scaledWidth(20), bottom = scaledWidth(20)),
                title = "Haven’t Subscribed Yet?",
                message = "This content is available only for subscribed users. Kindly activate or renew the package.",
                onPositiveButton = {
                    showPackageDialog.value = !showPackageDialog.value
                },
                onDismiss = {
                    showPackageDialog.value = !showPackageDialog.value
                    route(Screen.PackageBuy)
                }
            )
        }
    }

    // Acts once per mediaState, while categoryState is true and mediaState has an error message.
    // Code 402 opens the subscription dialog; any other code shows the message as a long toast.
    if (categoryState) {
        // This block is composed on every recomposition, but each effect is keyed on mediaState,
        // so it acts once for each new error object.
        mediaState?.errorMessage?.let {
            when (mediaState?.errorCode) {
                // Code 402 only sets the flag, and the dialog above shows on the next
                // recomposition.
                402 -> {
                    LaunchedEffect(mediaState) { showPackageDialog.value = true }
                }

                else -> {
                    // The toast is configured with the message and LENGTH_LONG on each
                    // recomposition, but shown only from the keyed effect.
                    val toast = CineToast(context).apply {
                        MakeToast(
                            it,
                            Toast.LENGTH_LONG
                        )
                    }
                    LaunchedEffect(mediaState) { toast.show() }

                }
            }
        }
    }
}

/**
 * True only when a selected item exists and its isContinueWatching is exactly true. A null item or
 * a null flag gives false.
 */
internal val SyvoBexViewModel.isSelectedContinueWatching: Boolean
    get(){
        val selectedItem = selectedItemFlow.value
        return selectedItem?.isContinueWatching == true
    }
