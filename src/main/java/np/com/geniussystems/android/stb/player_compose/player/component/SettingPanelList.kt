/*
 * Renders the player's audio, caption and playback-speed options as vertical focusable lists for a
 * TV remote. Each of the three list composables keeps one FocusRequester per item, waits briefly
 * once shown, scrolls to the first selected entry (or the top) and focuses it, then draws every
 * entry through SettingsPanelListItem. The row composable owns the focus styling: its interaction
 * source feeds an isFocused state that animates size and colour and, on gaining focus, calls
 * showControls on the shared VideoPlayerState. Only the playback-speed list adds key handling,
 * which reports left and right presses to onFocusNextPanel in right-to-left layouts.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import android.annotation.SuppressLint
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.tv.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.tv.material3.Text
import kotlinx.coroutines.delay
import np.com.geniussystems.android.stb.player_compose.player.model.AudioSettingItem
import np.com.geniussystems.android.stb.player_compose.player.model.MediaSettingItem
import np.com.geniussystems.android.stb.player_compose.player.model.PlaybackSpeedSettingItem
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState
import utils.PanelContainer
import utils.clickableWithoutRipple
import dimens.scaledHeight
import dimens.scaledSp
import dimens.scaledValue

/**
 * Audio options as a focusable list that scrolls to and focuses the selected entry on first show;
 * a click reports the item's text and value.
 */
@SuppressLint("UnusedBoxWithConstraintsScope", "RememberReturnType")
@Composable
fun AudioSettingPanelList(
    items: List<AudioSettingItem>,
    onItemClicked: (id: String, value: Any) -> Unit,
    videoPlayerState: VideoPlayerState,
    onFocusNextPanel: (Int) -> Unit,
) {
    // Shared with the LazyColumn below so the launched effect can scroll it from code.
    val listState = rememberLazyListState()
    // Set by each row's focus callback to that row's index whenever its focus state changes,
    // whether gained or lost, including the first unfocused report.
    var lastFocusedIndex by remember { mutableIntStateOf(0) }

    // Create FocusRequesters for each item and store in a list
    val itemFocusRequesters = remember(items.size) {
        // Remembered with items.size as key, so this list is rebuilt when the item count changes;
        // every index taken from uniqueItems below must stay under that size.
        List(items.size) { FocusRequester() }
    }
    // Try to focus and scroll to selected item when the list is shown
    LaunchedEffect(items, listState, itemFocusRequesters) {
        // The pause gives the LazyColumn time to compose its rows and attach their requesters.
        // Scrolling first brings the selected row into composition, because a lazy row that is off
        // screen has no attached requester to focus. If only index 3 is selected, the list scrolls
        // to 3 and requester 3 is focused. With nothing selected, indexOfFirst gives -1, takeIf
        // turns that into null and 0 is used.
        delay(100)

        // Find the selected item index
        val selectedIndex = items.indexOfFirst { it.isSelected }.takeIf { it >= 0 } ?: 0

        // Scroll to selected item (with index 0 as fallback)
        listState.scrollToItem(selectedIndex)

        // Request focus on the selected item
        itemFocusRequesters.getOrNull(selectedIndex)?.requestFocus()
    }

    Row {
        PanelContainer {
            LazyColumn(
                state = listState
            ) {
                // distinct() drops any entry equal to an earlier one, so a repeated item is drawn
                // once; it runs again on every recomposition of the list content.
                val uniqueItems = items.distinct()
                // Each row's index is looked up by equality in uniqueItems, so it is the position
                // after duplicates are removed. That index is always below uniqueItems.size, which
                // is never more than items.size, so get(index) stays inside itemFocusRequesters.
                items(uniqueItems) { item ->
                    val index = uniqueItems.indexOf(item)
                    // A click passes the item's display text as the id argument along with its
                    // value. The tick comes from item.isSelected, so it only moves when the caller
                    // supplies new items.
                    SettingsPanelListItem(
                        modifier = Modifier,
                        text = item.text,
                        selected = item.isSelected,
                        onClick = {
                            onItemClicked(item.text, item.value)
                        },
                        focusRequester = itemFocusRequesters.get(index),
                        videoPlayerState = videoPlayerState,
                        onFocusChange = { focused ->
                            // Update the last focused index
                            lastFocusedIndex = index
                        })
                }
            }
        }
    }
}


/**
 * Caption options, built the same way as the audio list: the same delayed scroll-and-focus on the
 * first selected entry, de-duplicated rows and text/value click reporting, with no key handling of
 * its own.
 */
@SuppressLint("UnusedBoxWithConstraintsScope", "RememberReturnType", "FrequentlyChangedStateReadInComposition")
@Composable
fun CaptionSettingPanelList(
    items: List<MediaSettingItem>,
    onItemClicked: (id: String, value: Any) -> Unit,
    videoPlayerState: VideoPlayerState,
    onFocusNextPanel: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    var lastFocusedIndex by remember { mutableIntStateOf(0) }
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // Create FocusRequesters for each item and store in a list
    val itemFocusRequesters = remember(items.size) {
        List(items.size) { FocusRequester() }
    }

    // Try to focus and scroll to selected item when the list is shown
    LaunchedEffect(items, listState, itemFocusRequesters) {
        // Same wait as the audio list, rerun whenever items, the list state or the requester list
        // changes.
        delay(100)

        // Find the selected item index
        val selectedIndex = items.indexOfFirst { it.isSelected }.takeIf { it >= 0 } ?: 0

        // Scroll to selected item (with index 0 as fallback)
        listState.scrollToItem(selectedIndex)

        // Request focus on the selected item
        itemFocusRequesters.getOrNull(selectedIndex)?.requestFocus()
    }

    Row {
        PanelContainer {
            LazyColumn(
                state = listState
            ) {
                val uniqueItems = items.distinct()
                items(uniqueItems) { item ->
                    val index = uniqueItems.indexOf(item)
                    SettingsPanelListItem(
                        modifier = Modifier,
                        text = item.text,
                        selected = item.isSelected,
                        onClick = {
                            onItemClicked(item.text, item.value)
                        },
                        focusRequester = itemFocusRequesters.get(index),
                        videoPlayerState = videoPlayerState,
                        onFocusChange = { focused ->
                            // Update the last focused index
                            lastFocusedIndex = index
                        })
                }
            }
        }
    }

}

/**
 * Playback-speed options, with the same focus and click behaviour as the other two lists. Each row
 * also watches D-pad presses so that, in a right-to-left layout, horizontal moves are reported to
 * the caller as panel steps.
 */
@SuppressLint("UnusedBoxWithConstraintsScope", "FrequentlyChangedStateReadInComposition")
@Composable
fun PlaybackSpeedSettingPanelList(
    items: List<PlaybackSpeedSettingItem>,
    onItemClicked: (id: String, value: Any) -> Unit,
    videoPlayerState: VideoPlayerState,
    onFocusNextPanel: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    var lastFocusedIndex by remember { mutableIntStateOf(0) }
    // Read from the composition's layout direction; when it changes, the list recomposes and the
    // key handler below captures the new value.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // Create FocusRequesters for each item and store in a list
    val itemFocusRequesters = remember(items.size) {
        List(items.size) { FocusRequester() }
    }

    // Try to focus and scroll to selected item when the list is shown
    LaunchedEffect(items, itemFocusRequesters, listState) {
        // Same wait as the other lists; the effect keys are listed in a different order, which
        // does not change when it reruns.
        delay(100)

        // Find the selected item index
        val selectedIndex = items.indexOfFirst { it.isSelected }.takeIf { it >= 0 } ?: 0

        // Debug info about the focus state; built but not output
        "last focused::  ${lastFocusedIndex} || size::  ${itemFocusRequesters.size}  || selectedIndex :: $selectedIndex"
        // Scroll to selected item (with index 0 as fallback)
        listState.scrollToItem(selectedIndex)

        // Request focus on the selected item
        itemFocusRequesters.getOrNull(selectedIndex)?.requestFocus()
    }

    Row {
        PanelContainer {
            LazyColumn(
                state = listState
            ) {
                val uniqueItems = items.distinct()
                items(uniqueItems) { item ->
                    val index = uniqueItems.indexOf(item)
                    SettingsPanelListItem(
                        modifier = Modifier
                            .onKeyEvent { keyEvent ->
                                // Handle RTL navigation
                                if (keyEvent.type == KeyEventType.KeyDown) {
                                    // Only key-down events are handled, so one press gives one
                                    // panel step even though the key-up also reaches this handler.
                                    when (keyEvent.key) {
                                        // In a right-to-left layout, Left reports -1 and Right
                                        // reports +1. Every branch returns false, so the event is
                                        // never consumed and normal focus movement still runs
                                        // after the callback. In a left-to-right layout both keys
                                        // are ignored here.
                                        Key.DirectionLeft -> { // In RTL, left is right
                                            if (isRtl) {
                                                onFocusNextPanel.invoke(-1)
                                                false
                                            } else false
                                        }

                                        // For example, pressing Right on a right-to-left screen
                                        // calls onFocusNextPanel(1) and then lets the focus system
                                        // move as usual.
                                        Key.DirectionRight -> { // In RTL, right is left
                                            if (isRtl) {
                                                onFocusNextPanel.invoke(1)
                                                false
                                            } else false
                                        }

                                        else -> false
                                    }
                                } else false
                            },
                        text = item.text,
                        selected = item.isSelected,
                        onClick = {
                            onItemClicked(item.text, item.value)
                        },
                        focusRequester = itemFocusRequesters.get(index),
                        videoPlayerState = videoPlayerState,
                        onFocusChange = { focused ->
                            // Update the last focused index
                            lastFocusedIndex = index
                        })
                }
            }
        }
    }
}

/**
 * One option row: a tick when selected, then the text. Focus comes from the row's own focusable
 * and drives all of its animated styling.
 */
@Composable
fun SettingsPanelListItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    focusRequester: FocusRequester,
    videoPlayerState: VideoPlayerState,
    onFocusChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    // Remembered so the same source survives recomposition; the focusable below emits its focus
    // interactions here, and that is the only input to isFocused.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Font size goes from 10 to 12 when focused, before scaledSp scales it. All three animations
    // use the same non-bouncing, medium-stiffness spring, so size and colour change together.
    val itemFontSize by animateFloatAsState(
        targetValue = if (isFocused) 12f else 10f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMedium),
        label = ""
    )
    // Icon size goes from 16 to 20 when focused, each scaled by scaledHeight.
    val itemIconSize by animateDpAsState(
        targetValue = if (isFocused) 20.scaledHeight() else 16.scaledHeight(),
        animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMedium),
        label = ""
    )

    val itemColor by animateColorAsState(
        targetValue = if (isFocused) Color.White else Color.LightGray,
        animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMedium),
        label = ""
    )

    // Handle focus changes
    LaunchedEffect(isFocused) {
        // This runs on first composition with false and again on every focus change, so
        // onFocusChange also fires when the row loses focus.
        onFocusChange(isFocused)
        if (isFocused) {
            // Each time the row gains focus, showControls(4) is called on the shared player state;
            // losing focus calls nothing.
            videoPlayerState.showControls(4)
        }
    }

    // The caller's modifier comes first, so its key handler wraps this row's focus target and sees
    // its key events. focusRequester sits before focusable so it attaches to that target; with the
    // order reversed, the requester would have no focus target to move focus to.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithoutRipple {
                onClick()
            }
            .focusRequester(focusRequester)
            .focusable(interactionSource = interactionSource)
            .padding(horizontal = 16.scaledValue(), vertical = 12.scaledHeight()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Show icon for selected items
        if (selected) {
            // Tint and size follow the same focus animations as the text, so the tick and the
            // label highlight together.
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = "Selected",
                modifier = Modifier
                    .size(itemIconSize),
                tint = itemColor
            )

            // The gap exists only with the tick, so unselected text starts right at the padding
            // rather than lining up with selected text.
            Spacer(modifier = Modifier.width(4.scaledValue()))
        }

        // Weight switches at once between normal and bold, while size and colour animate.
        Text(
            text = text,
            fontSize = itemFontSize.scaledSp(),
            fontWeight = if (isFocused) FontWeight.Bold else FontWeight.Normal,
            color = itemColor
        )
    }
}
