/*
 * Renders a four-column TV grid of one category's items, driven by state flows collected from the
 * view-more view model. While the loading-more flag is set, it shows only the title and one row of
 * grey placeholder cards. Otherwise it shows the loaded cards with hand-wired D-pad focus moves,
 * trailing placeholders, and a trailing item that asks the view model for the next page once it is
 * composed. Clicking a card logs an event, stores the card's index through setPageCount and passes
 * the item to the caller, and that stored index is read back to restore focus. An error screen and
 * a centred spinner are drawn on top while refreshing.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.view_more

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.syvobex.SyvoBexItem
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.ui.components.ApiErrorScreen
import np.com.geniussystems.android.stb.nettvprime.ui.components.CircularLoadingIndicator
import np.com.geniussystems.android.stb.nettvprime.ui.components.LandscapeCard
import np.com.geniussystems.android.stb.nettvprime.ui.components.PositionFocusedItemInLazyLayout
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.ViewMoreScreenViewModel
import dpad.handleDPadKeyEvents
import dimens.scaledHeightDp
import dimens.scaledWidthDp
import theme.CardBorderColor
import theme.TextPrimaryColor
import theme.appTypography
import theme.defaultTypographyScale

/**
 * categoryType is used both as the grid title and as the category name in analytics events.
 * categoryId and type go to loadNextPage, while the retry path calls loadPage with categoryId and
 * page 1 only.
 */
@Composable
fun ViewMoreScreen(
    onBackPressed: () -> Unit,
    categoryType: String,
    categoryId: String,
    onItemClicked: (SyvoBexItem) -> Unit,
    viewMoreScreenModel: ViewMoreScreenViewModel,
    type: String = "",
    syvoBexViewModel: SyvoBexViewModel
) {
    val isLoadingMore = viewMoreScreenModel.loadingMoreFlow.collectAsState()
    val isLoading = viewMoreScreenModel.loadingFlow.collectAsState()
    val isEndReached = viewMoreScreenModel.endReachedFlow.collectAsState()
    val apiError = viewMoreScreenModel.errorFlow.collectAsState()
    // Despite its source, this holds the grid index written by setPageCount when a card is clicked
    // (or 0 after a retry), and it is used only to pick which card gets focus first.
    val lastFocusedIndex = viewMoreScreenModel.pageCountFlow.collectAsState()
    val viewMoreItem =
        viewMoreScreenModel.showsFlow.collectAsState().value ?: emptyList()
    val isRefreshing = viewMoreScreenModel.refreshingFlow.collectAsState().value

    val gridState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()

    // One constant drives the column count, the header span, the number of placeholder cards and
    // the up/down focus stride, so changing it keeps all four in step.
    val columnCount = 4

    // Keyed on Unit, the view_more event is sent once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        syvoBexViewModel.trackEvent(
            "view_more", mapOf(
                "category_name" to categoryType,
                "service_type" to "syvobex"
            )
        )
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // While the loading-more flag is set, no real cards are composed, so no focus requesters
        // exist in this branch.
        if (isLoadingMore.value) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(columnCount),
                state = gridState,
                contentPadding = PaddingValues(
                    top = 40.scaledHeightDp,
                    start = 20.scaledWidthDp,
                    end = 20.scaledWidthDp
                ),
                verticalArrangement = Arrangement.Top,
            ) {
                // The header spans all columns, so the first card always starts a new row;
                // itemsIndexed still counts cards from 0, unaffected by the header.
                item(span = {
                    GridItemSpan(columnCount)
                }) {
                    Column {
                        Text(
                            text = categoryType,
                            color = Color.White,
                            style = appTypography(defaultTypographyScale).titleStyle.copy(
                                color = TextPrimaryColor,
                                fontWeight = FontWeight.Bold
                            ),
                        )
                        Spacer(modifier = Modifier.height(20.scaledHeightDp))
                    }
                }
                // Four grey 16:9 boxes fill exactly one row, since their count equals the column
                // count.
                items(columnCount) {
                    // Placeholder card shown while the category loads
                    Box(
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .aspectRatio(16f / 9f)
                            .background(Color.DarkGray)
                    )
                }
            }
        } else {
            // Keyed on the list, so every new list rebuilds one requester per item, and requester
            // i stays matched to card i from itemsIndexed.
            val focusRequesters = remember(viewMoreItem) {
                List(viewMoreItem.size) { FocusRequester() }
            }
            // Runs once, when this branch first enters composition. For example, a stored index of
            // 12 with 8 items is clamped to 7. An empty list skips the request, because
            // coerceIn(0, -1) would throw.
            LaunchedEffect(Unit) {
                if (viewMoreItem.isNotEmpty()) {
                    focusRequesters[lastFocusedIndex.value.coerceIn(0, viewMoreItem.size - 1)].requestFocus()
                }
            }
            PositionFocusedItemInLazyLayout(0.3f, 0.1f) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columnCount),
                    state = gridState,
                    contentPadding = PaddingValues(
                        top = 40.scaledHeightDp,
                        start = 20.scaledWidthDp,
                        end = 20.scaledWidthDp
                    ),
                    flingBehavior = ScrollableDefaults.flingBehavior(),
                ) {
                    item(span = {
                        GridItemSpan(columnCount)
                    }) {
                        Column {
                            Text(
                                text = categoryType,
                                color = Color.White,
                                style = appTypography(defaultTypographyScale).titleStyle.copy(
                                    color = TextPrimaryColor,
                                    fontWeight = FontWeight.Bold
                                ),
                            )
                            Spacer(modifier = Modifier.height(20.scaledHeightDp))
                        }
                    }
                    itemsIndexed(viewMoreItem) { index, item ->
                        Box(modifier = Modifier.padding(bottom = 16.dp)) {
                            // On click, the select_item event is sent first, then the card's index
                            // is stored so focus can return to it, and only then is the caller's
                            // callback invoked.
                            LandscapeCard(
                                item = item,
                                modifier = Modifier
                                    .focusRequester(focusRequesters[index])
                                    .handleDPadKeyEvents(
                                        onLeft = {
                                            if (index > 0) {
                                                // Left and right move through the flat index, so
                                                // they wrap across rows: with four columns, Left on
                                                // index 4 focuses index 3, the last card of the row
                                                // above. Left on index 0 and Right on the last card
                                                // do nothing.
                                                focusRequesters[index - 1].requestFocus()
                                            }
                                        },
                                        onRight = {
                                            if (index < viewMoreItem.size - 1) {
                                                focusRequesters[index + 1].requestFocus()
                                            }
                                        },
                                        onUp = {
                                            val previousIndex = index - columnCount
                                            if (previousIndex >= 0) {
                                                // Up and down step by a full row. From index 6, Up
                                                // focuses 2, and Down focuses 10 only if there are
                                                // more than 10 items. Any exception thrown by
                                                // requestFocus inside the launched coroutine is
                                                // caught, so the key press simply has no effect.
                                                coroutineScope.launch {
                                                    try {
                                                        focusRequesters[previousIndex].requestFocus()
                                                    } catch (e: Exception) {
                                                    }
                                                }
                                            }
                                        },
                                        onDown = {
                                            val nextIndex = index + columnCount
                                            if (nextIndex < viewMoreItem.size) {
                                                coroutineScope.launch {
                                                    try {
                                                        focusRequesters[nextIndex].requestFocus()
                                                    } catch (e: Exception) {
                                                    }
                                                }
                                            }
                                        },
                                        onBack = {
                                            onBackPressed()
                                        }
                                    ),
                                backgroundColor = CardBorderColor,
                                imageAlpha = 16f / 9f,
                                onItemClicked = {
                                    syvoBexViewModel.trackEvent(
                                        "select_item", mapOf(
                                            "item_name" to item.name.toString(),
                                            "category_name" to categoryType,
                                            "service_type" to "syvobex",
                                            "page_name" to Screen.ViewMore.route
                                        )
                                    )
                                    viewMoreScreenModel.setPageCount(index)
                                    onItemClicked(item)
                                }
                            )
                        }
                    }
                    // Trailing placeholders appear only while a page is loading and the end has
                    // not been reached, and they add one extra row below the real cards.
                    if (!isEndReached.value && isLoading.value) {
                        items(columnCount) {
                            // Placeholder card shown while the next page loads
                            Box(
                                modifier = Modifier
                                    .padding(bottom = 16.dp)
                                    .aspectRatio(16f / 9f)
                                    .background(Color.DarkGray)
                            )
                        }
                    }
                    // This trailing item is composed lazily, only when the grid scrolls near its
                    // end, so paging starts as the user approaches the bottom.
                    if (viewMoreItem.isNotEmpty()) {
                        // Reaching the end of the grid requests the next page
                        item {
                            // The coroutine starts when the item enters composition and is
                            // cancelled if it leaves within the 1000 ms delay, so only a brief
                            // scroll-past is ignored. The effect runs again whenever the item is
                            // composed anew.
                            LaunchedEffect(Unit) {
                                delay(1000)
                                viewMoreScreenModel.loadNextPage(categoryId, type)
                            }
                        }
                    }
                }
            }
        }

        // The error screen shows only when refreshing and an error value is present. It is drawn
        // after the grid in the Box, so it covers the grid.
        if (isRefreshing) apiError.value?.let {
            ApiErrorScreen(
                it,
                isLoading = isLoadingMore.value,
                onRetry = {
                    viewMoreScreenModel.apply {
                        // Retry clears the stored focus index and the last loaded page and sets
                        // the loading-more flag before loading page 1. Setting that flag switches
                        // the grid to the placeholder branch and turns on the spinner below while
                        // refreshing.
                        setPageCount(0)
                        reset()
                        dismissDialog()
                        setLoadingMore(true)
                        setLastLoadedPage(0)
                    }
                    viewMoreScreenModel.loadPage(categoryId, 1)
                },
                onCancel = { onBackPressed() }
            )
        }

        // Declared last in the Box, the spinner sits above both the grid and the error screen.
        if (isRefreshing && isLoadingMore.value) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularLoadingIndicator()
            }
        }
    }
}
