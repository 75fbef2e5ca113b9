/*
 * Renders a horizontal TV row of cards that restores focus to a saved position, reports focus and
 * clicks to the caller, and passes the focused card's measured bounds to a separate highlight
 * overlay. AnimatedFocusLazyRow owns the scroll state, one FocusRequester per displayed card and
 * the highlight rectangle. LandscapeCard sends its image's layout coordinates back so the row can
 * convert them into its own coordinate space. Outside the channel screen, long lists are capped
 * with a synthetic "view_more" item that LandscapeCard recognises by id and draws as a
 * text-and-icon card. A Back press sets a flag that ObserveBackPressed turns into an instant
 * scroll back to the focused card, and PortraitNumberOverlayCard is a separate 3:4 card drawing a
 * rank number.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import app.syvobex.SyvoBexItem
import np.com.geniussystems.android.stb.nettvprime.R
import np.com.geniussystems.android.stb.nettvprime.constant.ThumbnailType
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel
import dimens.scaledHeight
import dimens.scaledWidth
import dimens.screenWidth
import theme.CardContainerColor
import theme.NumberOutlineColor
import theme.ProgressColor
import theme.ProgressTrackColor
import theme.ViewMoreBackgroundColor
import theme.ViewMoreIconColor
import theme.ViewMoreTextColor
import theme.appTypography

/**
 * Indices given to onItemFocused and onViewMoreClicked are positions in the displayed list, so the
 * View More card reports index 10. savedFocusIndex is both the starting focus and a key that
 * re-runs the focus effect, and isActive gates both that effect and the highlight.
 */
@Composable
fun AnimatedFocusLazyRow(
    items: List<SyvoBexItem>,
    isActive: Boolean,
    focusRequester: FocusRequester,
    onFocusChanged: (Boolean) -> Unit,
    onItemFocused: (SyvoBexItem, Int) -> Unit,
    savedFocusIndex: Int,
    onItemClicked: (SyvoBexItem) -> Unit,
    onViewMoreClicked: (Int) -> Unit,
    homeViewModel: HomeViewModel,
    inChannelScreen: Boolean = false,
) {
    // Starts unclamped from savedFocusIndex. The effects below clamp it into the displayed range
    // before it is used for scrolling or focus.
    var focusedIndex by remember { mutableIntStateOf(savedFocusIndex) }

    // Outside the channel screen only the first 10 items are shown, followed by a "View More" card
    val displayItemCount = if (!inChannelScreen && items.size > 10) 11 else items.size

    // The initial scroll index is clamped the same way. With an empty list, (0 -
    // 1).coerceAtLeast(0) gives 0, so the range is 0..0 rather than an invalid one.
    val listState = rememberLazyListState(
        savedFocusIndex.coerceIn(0, (displayItemCount - 1).coerceAtLeast(0))
    )

    // Coordinates of the box that holds both the row and the highlight. Card positions are
    // converted into this frame, so the highlight and the cards share one origin.
    var rootCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    // The highlight rectangle is in whole pixels relative to rootCoordinates. Only the focused
    // card's positioning callback writes it, so it follows that card as the row scrolls.
    var highlightX by remember { mutableIntStateOf(0) }
    var highlightY by remember { mutableIntStateOf(0) }
    var highlightWidth by remember { mutableIntStateOf(0) }
    var highlightHeight by remember { mutableIntStateOf(0) }

    // Keyed on displayItemCount so a new list of the right length is built when the count changes.
    // Lookups at the focus effect and in itemsIndexed rely on displayItemsForFocus.size equalling
    // displayItemCount, which holds in both branches.
    val rowItemFocusRequesters = remember(displayItemCount) {
        List(displayItemCount.coerceAtLeast(0)) { FocusRequester() }
    }

    // Only the id "view_more" is checked later, both for drawing and for click routing. This item
    // is rebuilt on every recomposition.
    val viewMoreItem = SyvoBexItem("view_more", "View More", null, null, null, null, null, null, null, null, null, null)
    // Uses the same condition as displayItemCount. With 25 items the list is the first 10 plus
    // View More, which is 11 entries; with exactly 10 items it is those 10 and no View More card.
    val displayItemsForFocus = if (!inChannelScreen && items.size > 10) {
        items.take(10) + viewMoreItem
    } else {
        items
    }

    val flingBehavior = rememberSnapFlingBehavior(SnapLayoutInfoProvider(listState))

    // Clicks go through this state so onItemClicked runs inside an effect. Resetting it to null
    // means a second click on the same item changes the key again and fires again.
    var clickedItem by remember { mutableStateOf<SyvoBexItem?>(null) }
    // Shared by every card, so the left/right throttle applies to the whole row and not to each
    // card.
    var lastScrollTime by remember { mutableStateOf(0L) }
    // Cleared whenever a card gains focus, so the next Back press changes the key of
    // ObserveBackPressed and re-runs it.
    var backPressed by remember { mutableStateOf(false) }

    ObserveBackPressed(backPressed, listState, focusedIndex)

    // Keeps focusedIndex valid when the list shrinks, for example from 11 to 4 entries, which
    // moves index 7 to 3. An empty list is skipped, and the visibility check on FocusHighlight
    // then hides the highlight.
    LaunchedEffect(displayItemCount) {
        if (displayItemCount > 0) {
            focusedIndex = focusedIndex.coerceIn(0, displayItemCount - 1)
        }
    }

    // Item Clicked
    LaunchedEffect(clickedItem) {
        // The click handler runs once per non-null value. The null write then re-triggers this
        // effect, which does nothing.
        clickedItem?.let { item ->
            onItemClicked(item)
            clickedItem = null
        }
    }

    // Re-runs when the row becomes active, its size changes or the saved index changes. The order
    // is scroll, then focus, then report, so onItemFocused fires after the list has been
    // positioned.
    LaunchedEffect(isActive, displayItemsForFocus.size, savedFocusIndex) {
        // An inactive or empty row never requests focus, so a hidden row cannot take focus from
        // the active one.
        if (!isActive || displayItemsForFocus.isEmpty()) return@LaunchedEffect

        // For example, savedFocusIndex 15 with 11 displayed entries becomes 10, the View More
        // card.
        focusedIndex = savedFocusIndex.coerceIn(0, displayItemsForFocus.lastIndex)
        // Scrolling first composes the target card, so its requester is attached before focus is
        // requested.
        listState.scrollToItem(focusedIndex)
        // requestFocus throws if the requester is not attached to a composed card. The failure is
        // swallowed so the callback still runs.
        try {
            // The requester list is keyed on the same count as the displayed list, so focusedIndex
            // is in range here whenever the list is not empty.
            if (rowItemFocusRequesters.isNotEmpty()) {
                rowItemFocusRequesters[focusedIndex].requestFocus()
            }
        } catch (e: Exception) {
            "exception at $focusedIndex :: ${e.message}"
        }
        // Suspends once so other pending work can run before the callback. When requestFocus
        // succeeds, the card's own focus handler also calls onItemFocused, so the caller may
        // receive the same item twice.
        yield()
        onItemFocused(displayItemsForFocus[focusedIndex], focusedIndex)
    }

    // hasFocus is true while any card inside is focused, so onFocusChanged tells the caller
    // whether focus is anywhere in this row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { onFocusChanged(it.hasFocus) }
            .padding(bottom = 20.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { root -> rootCoordinates = root }
        ) {
            RowContainer {
                // This scope is tied to the composition. It lets the non-suspending focus
                // callbacks start animated scrolls.
                val scope = rememberCoroutineScope()
                // Minimum gap in milliseconds between accepted left/right presses.
                val keyRepeatDelayMs = 500L

                // The end padding is nearly a full screen wide, so even the last card can scroll
                // to the start edge. That lets animateScrollToItem place every focused card at the
                // same x position.
                LazyRow(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(
                        start = scaledWidth(20),
                        end = screenWidth() - scaledWidth(190)
                    ),
                    flingBehavior = flingBehavior,
                ) {
                    // Failures while building the items are ignored so the row still renders
                    try {
                        itemsIndexed(displayItemsForFocus) { index, item ->
                            LandscapeCard(
                                item = item,
                                onItemClicked = { clicked ->
                                    if (clicked.id == "view_more") {
                                        // For the View More card, index is 10 because it follows
                                        // the first 10 items.
                                        onViewMoreClicked(index)
                                    } else {
                                        clickedItem = clicked
                                    }
                                },
                                modifier = Modifier
                                    .focusRequester(rowItemFocusRequesters[index])
                                    .onFocusChanged { state ->
                                        if (state.isFocused) {
                                            // This order updates local state first, then reports
                                            // to the caller, then scrolls. The new focusedIndex
                                            // lets this card's positioning callback write the
                                            // highlight as the scroll moves it.
                                            focusedIndex = index
                                            backPressed = false
                                            onItemFocused(item, index)
                                            scope.launch { listState.animateScrollToItem(index) }
                                        }
                                    }
                                    .onPreviewKeyEvent { event ->
                                        if (event.type != KeyEventType.KeyDown) {
                                            // Only KeyDown events are examined, and key-up and
                                            // repeat-free events pass through untouched.
                                            false
                                        } else if (event.key == Key.Back) {
                                            // Returns false so Back still reaches other handlers;
                                            // the flag only adds a scroll back to the focused
                                            // card.
                                            backPressed = true
                                            false
                                        } else if (event.key == Key.DirectionLeft || event.key == Key.DirectionRight) {
                                            // Throttle horizontal moves so key repeats don't outrun the snapping
                                            val now = System.currentTimeMillis()
                                            // Returning true consumes the press, so focus does not
                                            // move. For example, presses at 1000, 1300 and 1500 ms
                                            // give accepted, consumed, accepted, because a
                                            // consumed press does not update lastScrollTime.
                                            if (now - lastScrollTime < keyRepeatDelayMs) {
                                                true
                                            } else {
                                                lastScrollTime = now
                                                false
                                            }
                                        } else {
                                            false
                                        }
                                    },
                                backgroundColor = Color.White,
                                imageAlpha = 16f / 9f,
                                hasFocused = isActive && focusedIndex == index,
                                onFocusedChanged = if (inChannelScreen) null else { coordinates ->
                                    if (focusedIndex == index) {
                                        // Only the focused card writes the rectangle, and nothing
                                        // is written before the root has been laid out.
                                        rootCoordinates?.let { root ->
                                            val position = root.localPositionOf(coordinates, Offset.Zero)
                                            highlightX = position.x.roundToInt()
                                            highlightY = position.y.roundToInt()
                                            highlightWidth = coordinates.size.width
                                            highlightHeight = coordinates.size.height
                                        }
                                    }
                                }
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            FocusHighlight(
                highlightX,
                highlightY,
                highlightWidth,
                highlightHeight,
                isActive && displayItemsForFocus.isNotEmpty() && focusedIndex >= 0 && focusedIndex <= displayItemsForFocus.lastIndex,
                inChannelScreen
            )
        }
    }
}

/**
 * The effect is keyed only on backPressed, so focusedIndex is read when the flag turns true. It
 * later changes only if focus moves, which also clears the flag.
 */
@Composable
private fun ObserveBackPressed(
    backPressed: Boolean,
    listState: LazyListState,
    focusedIndex: Int
) {
    LaunchedEffect(backPressed) {
        if (backPressed) {
            listState.scrollToItem(focusedIndex)
        }
    }
}

/**
 * Draws a normal 16:9 card, or the View More card when the id is "view_more". hasFocused matters
 * only in the View More branch, and onFocusedChanged only in the normal branch.
 */
@Composable
fun LandscapeCard(
    item: SyvoBexItem,
    onItemClicked: (SyvoBexItem) -> Unit,
    modifier: Modifier,
    backgroundColor: Color,
    imageAlpha: Float,
    hasFocused: Boolean = false,
    onFocusedChanged: ((LayoutCoordinates) -> Unit)? = null,
) {
    val imageSize = remember { mutableStateOf(IntSize.Zero) }

    if (item.id != "view_more") {
        // singleOrNull returns null when there is no MEDIUM_16_9 thumbnail or more than one, and
        // the image then falls back to item.image.
        val thumbnail = item.thumbnails?.singleOrNull { it.type == ThumbnailType.MEDIUM_16_9.value }

        // Scale and glow are neutral in both states, so focus is shown only by a border of width
        // scaledWidth(2) in backgroundColor.
        Card(
            onClick = { onItemClicked(item) },
            scale = CardDefaults.scale(
                scale = 1f,
                focusedScale = 1f
            ),
            colors = CardDefaults.colors(
                containerColor = CardContainerColor,
                contentColor = CardContainerColor,
                focusedContainerColor = CardContainerColor,
                focusedContentColor = CardContainerColor,
            ),
            border = CardDefaults.border(
                focusedBorder = Border(BorderStroke(scaledWidth(2), backgroundColor))
            ),
            glow = CardDefaults.glow(Glow.None, Glow.None, Glow.None),
            modifier = modifier
                .fillMaxWidth()
                .padding(end = scaledWidth(16))
                .background(CardContainerColor),
            shape = CardDefaults.shape(
                RoundedCornerShape(scaledWidth(16))
            ),
        ) {
            Box(
                modifier = Modifier.onSizeChanged { imageSize.value = it }
            ) {
                // The placeholder shows while loading, the fallback when the model is null, and
                // the error image when loading fails; all three use the same drawable.
                AsyncImage(
                    model = thumbnail?.url ?: item.image,
                    contentScale = ContentScale.Crop,
                    contentDescription = item.name,
                    placeholder = painterResource(R.drawable.placeholder_image),
                    fallback = painterResource(R.drawable.placeholder_image),
                    error = painterResource(R.drawable.placeholder_image),
                    modifier = Modifier
                        .aspectRatio(imageAlpha)
                        .then(
                            if (onFocusedChanged != null) {
                                // Attached to the image, not the card, so the reported bounds are
                                // the image's and are re-sent on every layout change, including
                                // scrolling.
                                Modifier.onGloballyPositioned { onFocusedChanged(it) }
                            } else {
                                Modifier
                            }
                        ),
                )

                // The logo box is 51 scaled units wide at a 3:1 ratio, so it is 17 scaled units
                // tall, pinned to the bottom-right corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .width(scaledWidth(51))
                        .aspectRatio(3f)
                ) {
                    AsyncImage(
                        model = item.provider?.logo?.url,
                        contentDescription = item.name,
                        modifier = Modifier
                            .clipToBounds()
                            .fillMaxSize()
                            .clip(RoundedCornerShape(topStart = scaledWidth(8))),
                        contentScale = ContentScale.Fit,
                    )
                }

                // progressIndex is treated as a percentage: 45 becomes 0.45 of the bar. No bar is
                // drawn when progressIndex is null or the item is not continue-watching.
                if (item.isContinueWatching) {
                    item.progressIndex?.let { progress ->
                        LinearProgressIndicator(
                            progress = { progress / 100f },
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .height(scaledHeight(3)),
                            color = ProgressColor,
                            trackColor = ProgressTrackColor.copy(alpha = 0.5f),
                            strokeCap = StrokeCap.Butt,
                            gapSize = 0.dp,
                        )
                    }
                }
            }
        }
    } else {
        // Animates from 0 to 4 scaled units when this card becomes focused. Because the icon
        // exists only while focused, it slides in from the start side.
        val animatedPadding = animateDpAsState(
            targetValue = if (hasFocused) scaledWidth(4) else scaledWidth(0),
            label = ""
        )

        // Uses the same styling as the normal card, plus an explicit focusable. No positioning
        // callback is passed here, so the highlight is not updated when View More is focused.
        Card(
            onClick = { onItemClicked(item) },
            scale = CardDefaults.scale(
                scale = 1f,
                focusedScale = 1f
            ),
            colors = CardDefaults.colors(
                containerColor = CardContainerColor,
                contentColor = CardContainerColor,
                focusedContainerColor = CardContainerColor,
                focusedContentColor = CardContainerColor,
            ),
            border = CardDefaults.border(
                focusedBorder = Border(BorderStroke(scaledWidth(2), backgroundColor))
            ),
            glow = CardDefaults.glow(Glow.None, Glow.None, Glow.None),
            modifier = modifier
                .fillMaxWidth()
                .padding(end = scaledWidth(16))
                .focusable(true)
                .onFocusChanged { it.hasFocus.toString() }
                .background(CardContainerColor),
            shape = CardDefaults.shape(
                RoundedCornerShape(scaledWidth(16))
            ),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ViewMoreBackgroundColor),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // For the synthetic item this renders its name, "View More".
                    Text(
                        text = item.name.toString(),
                        style = appTypography().bodySmall.copy(
                            color = ViewMoreTextColor,
                            fontWeight = FontWeight.Medium
                        ),
                    )

                    if (hasFocused) {
                        Icon(
                            painterResource(id = R.drawable.ic_view_more),
                            contentDescription = "",
                            modifier = Modifier
                                .height(scaledHeight(12))
                                .width(scaledWidth(12))
                                .padding(start = animatedPadding.value),
                            tint = ViewMoreIconColor,
                        )
                    }
                }
            }
        }
    }
}

/**
 * index is printed exactly as given; no offset is added, so a caller that wants numbering from 1
 * must pass index + 1.
 */
@Composable
fun PortraitNumberOverlayCard(
    item: SyvoBexItem,
    index: Int,
    onItemClicked: (SyvoBexItem) -> Unit,
    modifier: Modifier,
    backgroundColor: Color,
    onFocusedChanged: ((LayoutCoordinates) -> Unit)? = null,
) {
    // All container and content colours are transparent, so only the image and the focused border
    // are visible.
    Card(
        onClick = { onItemClicked(item) },
        scale = CardDefaults.scale(
            scale = 1f,
            focusedScale = 1f
        ),
        colors = CardDefaults.colors(
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            focusedContainerColor = Color.Transparent,
            focusedContentColor = Color.Transparent,
        ),
        border = CardDefaults.border(
            focusedBorder = Border(BorderStroke(scaledWidth(2), backgroundColor))
        ),
        glow = CardDefaults.glow(Glow.None, Glow.None, Glow.None),
        modifier = modifier
            .padding(end = scaledWidth(16))
            .background(Color.Transparent),
        shape = CardDefaults.shape(
            RoundedCornerShape(scaledWidth(8))
        ),
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Works like the landscape card, but selects the MEDIUM_3_4 thumbnail; zero or several
            // matches fall back to item.image.
            val thumbnail = item.thumbnails?.singleOrNull { it.type == ThumbnailType.MEDIUM_3_4.value }

            // The caller's modifier is applied here as well as on the Card.
            AsyncImage(
                model = thumbnail?.url ?: item.image,
                contentScale = ContentScale.Crop,
                contentDescription = item.name,
                placeholder = painterResource(R.drawable.placeholder_image),
                fallback = painterResource(R.drawable.placeholder_image),
                error = painterResource(R.drawable.placeholder_image),
                modifier = modifier
                    .fillMaxSize()
                    .then(
                        if (onFocusedChanged != null) {
                            Modifier.onGloballyPositioned { onFocusedChanged(it) }
                        } else {
                            Modifier
                        }
                    ),
            )

            // Rank number: an outlined copy drawn under a filled copy
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = scaledWidth(8), bottom = scaledHeight(8))
            ) {
                // The stroke width is 6 raw pixels and is not scaled. Both Text calls share the
                // same size and weight, so the filled glyphs sit exactly inside the outline.
                Text(
                    text = index.toString(),
                    softWrap = false,
                    maxLines = 1,
                    style = TextStyle(
                        color = NumberOutlineColor,
                        fontSize = 48.sp,
                        fontWeight = FontWeight.Bold,
                        drawStyle = Stroke(width = 6f, join = StrokeJoin.Round),
                    )
                )

                Text(
                    text = index.toString(),
                    softWrap = false,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 48.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
            }

            // The same 51-wide, 3:1 logo box as the landscape card, pinned to the bottom-right
            // corner.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .width(scaledWidth(51))
                    .aspectRatio(3f)
            ) {
                AsyncImage(
                    model = item.provider?.logo?.url,
                    contentDescription = item.name,
                    modifier = Modifier
                        .clipToBounds()
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = scaledWidth(8))),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}
