/*
 * Draws a D-pad driven package purchase list in which each row is laid out by its
 * ExpandableItemType and EXPANDABLE rows open to show radio-style options.
 * PackageBuyExpandableList copies the items and keeps one expanded flag per row. From these flags
 * it works out which rows are visible and gives each one a FocusRequester, then passes each row to
 * ExpandableListItem with callbacks. A row reports opening, closing and the chosen option through
 * onExpandedChange, which updates the flags, calls onExpand and, on close, calls onItemSelected.
 * Focus moves only through requesters: the list focuses the row at innerFocusedIndex after a
 * frame, and an opening row focuses its selected option.
 */
package np.com.geniussystems.stb.account.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale

import np.com.geniussystems.stb.account.R

import theme.AppFontFamily
import theme.AppTypography
import theme.ButtonTextColor
import theme.FocusColor
import theme.FocusHintColor
import theme.OnBackgroundColor
import theme.OnSurfaceColor
import theme.PrimaryColor
import theme.SurfaceColor

import dpad.handleDpadKeys
import dimens.hdp
import dimens.wdp

/**ExpandableList*/
@Composable
fun PackageBuyExpandableList(
    modifier: Modifier,
    items: List<ExpandableItem> = mutableStateListOf(),
    onItemSelected: (Int, Int) -> Unit,
    onExpand: (Boolean) -> Unit,
    innerFocusedIndex: Int? = 0,
    onProceed: () -> Unit,
    onBackPressed: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit = {},
){
    // Builds a fresh ExpandableItem per entry from the same fields, so the list below works on its
    // own instances; it is rebuilt only when the items argument changes.
    val expandableItems = remember(items) {
        List(items.size) { index ->
            ExpandableItem(
                title = items[index].title,
                subtitle = items[index].subtitle,
                innerExpandableItem = items[index].innerExpandableItem,
                type = items[index].type,
                actionKey = items[index].actionKey,
                currencyCode = items[index].currencyCode,
            )
        }
    }
    // One expanded flag per row, all false at first; keyed on the row count, so a list of a
    // different length resets every flag to closed.
    val expandedStates = remember(expandableItems.size) {
        mutableStateListOf(*BooleanArray(expandableItems.size) { false }.toTypedArray())
    }
    val listState = rememberLazyListState()
    // Rows after an expanded row are hidden; an empty "Offer Duration" row is never shown
    val (visibleItems, focusRequesters) = remember(expandableItems, expandedStates.toList()) {
        // Keeps rows while the row before is not open, so the first open row is the last one kept.
        // Example: with rows 0..4 and row 1 open, rows 0 and 1 stay and 2..4 are cut. getOrElse
        // returns false for index -1, so the first row always passes. indexOf finds the first
        // equal row, so equal rows share one index.
        val visible = expandableItems.takeWhile { item ->
            !expandedStates.getOrElse(expandableItems.indexOf(item) - 1) { false }
        }.filterNot { it.title == "Offer Duration" && it.subtitle == "" }
        // One requester per visible row, made again whenever the flags change, because the
        // toList() snapshot is part of the remember key.
        visible to List(visible.size) { FocusRequester() }
    }
    // Re-runs when the requested index changes or when rows appear or disappear after an expand or
    // collapse.
    LaunchedEffect(innerFocusedIndex, visibleItems.size) {
        // The index counts visible rows, not rows of items; a null means 0, and an index past the
        // end requests nothing. withFrameNanos waits one frame so the row's focusRequester is
        // attached before focus is asked for.
        focusRequesters.getOrNull(innerFocusedIndex ?: 0)?.let { requester ->
            withFrameNanos { requester.requestFocus() }
        }
    }
    // Rows are spaced 2.hdp apart, with 32.hdp of bottom padding so the last row can scroll clear
    // of the edge.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(SurfaceColor),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(2.hdp),
        contentPadding = PaddingValues(
            top = 0.hdp,
            bottom = 32.hdp
        )
    ) {
        // Rows of these types get no D-pad handler, so Center and Back on them do nothing in this
        // list.
        val headerLabels = setOf(
            ExpandableItemType.NON_EXPANDABLE,
            ExpandableItemType.TITLE,
            ExpandableItemType.INFO,
            ExpandableItemType.COUPON_INFO,
            ExpandableItemType.OFFER)
        // Keys are positions in the visible list, so a row's key changes when rows above it are
        // filtered out.
        itemsIndexed(visibleItems, key = { index, _ -> index }) { index, item ->
            val itemIndex = expandableItems.indexOf(item)
            // itemIndex maps the visible position back to the full list, because the Offer
            // Duration filter can shift positions. Example: if row 2 is filtered out, visible row
            // 2 is item 3, and the flag and the onItemSelected index both use 3.
            val isExpanded = expandedStates.getOrElse(itemIndex) { false }
            // Both the option callback and the Back callback below pass through this list before
            // reaching the caller's handlers.
            ExpandableListItem(
                item = item,
                focusRequester = focusRequesters[index],
                expanded = isExpanded,
                onExpandedChange = { _expanded, _innerIndex ->
                    expandedStates[itemIndex] = _expanded
                    onExpand(_expanded)
                    if (!_expanded) {
                        // Only a close reports a choice; opening a row changes the flag and
                        // onExpand but selects nothing.
                        onItemSelected(itemIndex, _innerIndex)
                    }
                },
                modifier = if (item.type in headerLabels) {
                    // A header row keeps a plain modifier, although ExpandableListItem still makes
                    // its card focusable.
                    Modifier
                } else {
                    // Passed ahead of the card's own focus modifiers inside ExpandableListItem, so
                    // these keys act on the card itself and not on its options.
                    Modifier.handleDpadKeys(
                        onCenter = {
                            when (item.type) {
                                // Toggles from the value read at composition, then tells the
                                // caller the new open state; no option is reported here.
                                ExpandableItemType.EXPANDABLE -> {
                                    expandedStates[itemIndex] = !isExpanded
                                    onExpand(!isExpanded)
                                }
                                // APPLY_COUPON calls onRetry, and every other non-header type (the
                                // else branch) calls onProceed.
                                ExpandableItemType.APPLY_COUPON -> onRetry()
                                else -> onProceed()
                            }
                        },
                        onBack = onBackPressed,
                    )
                },
                onBackPressed = { _expanded ->
                    onExpand(_expanded)
                    onCancel()
                },
            )
        }
    }
}

/**
 * A single row in the expandable list.
 * - The card itself receives a FocusRequester so the list can request focus explicitly.
 * - EXPANDABLE rows show their options below the card; each option owns a FocusRequester.
 */
@Composable
fun ExpandableListItem(
    item: ExpandableItem,
    focusRequester: FocusRequester,
    expanded: Boolean,
    onExpandedChange: (Boolean, Int) -> Unit,
    modifier: Modifier,
    onBackPressed: (Boolean) -> Unit,
) {
    // Turns the arrow through 180 degrees when the row is open and back to 0 when it is closed.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f, label = ""
    )

    // Tracks focus on the card so its background and the button-like rows can show focus.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // The caller's modifier comes first, so its key handling is set up before focusRequester and
    // focusable on the same node.
    Column(
        modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .focusable(interactionSource = interactionSource)
            .background(
                when {
                    // Only a focused, closed EXPANDABLE card gets PrimaryColor; every other case
                    // draws SurfaceColor.
                    !isFocused -> SurfaceColor
                    expanded -> SurfaceColor          // same as non-expandable when open
                    item.type == ExpandableItemType.EXPANDABLE -> PrimaryColor
                    else -> SurfaceColor
                }
            ),
    ) {
        // Each type has its own layout; the else branch covers any type not listed here.
        when(item.type){
            ExpandableItemType.EXPANDABLE -> {
                // When the row is open, the header strip stays PrimaryColor even though the card
                // behind it turns SurfaceColor.
                Row(
                    modifier = Modifier
                        .background(if (expanded) PrimaryColor else Color.Transparent)
                        .padding(horizontal = 24.wdp, vertical = 14.wdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = item.title,
                            style = AppTypography(AppFontFamily).labelLarge.copy(color = OnBackgroundColor)
                        )
                        Spacer(Modifier.height(8.hdp))
                        Text(
                            text = item.subtitle,
                            style = AppTypography(AppFontFamily).bodyLarge.copy(color = Color.White)
                        )
                    }
                    // The contentDescription switches with the state, so it names the action that
                    // Center will take.
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_down),
                        contentDescription = if (expanded) "Collapse" else "Expand",
                        modifier = Modifier.graphicsLayer(rotationZ = rotation),
                        tint = Color.White
                    )
                }
                // The options are composed only while the row is open, or while the exit animation
                // runs.
                AnimatedVisibility(
                    modifier = Modifier
                        .background(SurfaceColor),
                    visible = expanded,
                    enter = expandVertically() + fadeIn(), exit = shrinkVertically() + fadeOut()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(PaddingValues(horizontal = 26.wdp, vertical = 12.wdp))
                    ) {
                        // Requesters line up by index with innerExpandableItem, so position i in
                        // both lists is the same option.
                        val focusRequesters = remember {
                            List(item.innerExpandableItem.size) { FocusRequester() }
                        }
                        // On opening, focus jumps to the selected option. Example: if option 2 is
                        // selected, focusRequesters[2] gets focus; if none is selected,
                        // indexOfFirst gives -1 and focus is left where it was.
                        LaunchedEffect(expanded) {
                            if (expanded) {
                                val selectedIndex = item.innerExpandableItem.indexOfFirst { it.isSelected }
                                if (selectedIndex >= 0) {
                                    focusRequesters.getOrNull(selectedIndex)?.requestFocus()
                                }
                            }
                        }
                        // Each option has its own interaction source, remembered by its place in
                        // the loop, so only the option with focus gets FocusColor.
                        for (innerIndex in item.innerExpandableItem.indices) {
                            val innerInteractionSource = remember { MutableInteractionSource() }
                            val innerFocused by innerInteractionSource.collectIsFocusedAsState()
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .focusRequester(focusRequesters[innerIndex])
                                    .focusable(interactionSource = innerInteractionSource)
                                    .background(
                                        if (innerFocused) FocusColor else SurfaceColor,
                                        shape = RoundedCornerShape(4.wdp)
                                    )
                                    .handleDpadKeys(
                                        // Up/down skip over a disabled neighbour
                                        onUp = {
                                            if (innerIndex > 0) {
                                                // Only the option just above is checked. If it is
                                                // disabled, focus goes two up. Example: from option
                                                // 2 with option 1 disabled, focus lands on option 0.
                                                if(item.innerExpandableItem[innerIndex - 1].isDisabled) {
                                                    // From option 1 with option 0 disabled, nothing lies
                                                    // above, so focus stays put.
                                                    if (innerIndex > 1) {
                                                        focusRequesters[innerIndex - 2].requestFocus()
                                                    }
                                                }else{
                                                    focusRequesters[innerIndex - 1].requestFocus()
                                                }
                                            }
                                        },
                                        onDown = {
                                            if (innerIndex < item.innerExpandableItem.size - 1) {
                                                // Mirrors onUp. Example: with 4 options, from option
                                                // 1 with option 2 disabled, focus lands on option 3.
                                                if(item.innerExpandableItem[innerIndex + 1].isDisabled) {
                                                    // The check innerIndex + 1 < size - 1 keeps
                                                    // innerIndex + 2 within range; if the disabled
                                                    // option is the last one, focus stays put.
                                                    if(innerIndex+1 < item.innerExpandableItem.size - 1) {
                                                        focusRequesters[innerIndex + 2].requestFocus()
                                                    }
                                                }else {
                                                    focusRequesters[innerIndex + 1].requestFocus()
                                                }
                                            }
                                        },
                                        onCenter = {
                                            onExpandedChange(!expanded, innerIndex)
                                        },
                                        onBack = {
                                            if (expanded) {
                                                // Back while open collapses the list and reports the
                                                // option that is already selected, so the selection
                                                // does not change. With none selected, Back goes on
                                                // as from a closed card.
                                                item.innerExpandableItem.indexOfFirst { it.isSelected }.takeIf { it >= 0 }
                                                    ?.let { onExpandedChange(false, it) } ?: onBackPressed(false)
                                            } else {
                                                // A closed card's Back goes to the list, which
                                                // reports it as closed and then calls onCancel.
                                                onBackPressed(false)
                                            }
                                        },
                                    )
                                    .padding(PaddingValues(horizontal = 20.wdp, vertical = 20.hdp))
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(end = 10.hdp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // weight(1f) leaves the rest of the row to the radio button,
                                    // so long text wraps and does not push it off.
                                    Text(
                                        text = item.innerExpandableItem[innerIndex].value,
                                        modifier = Modifier.weight(1f),
                                        style = AppTypography(AppFontFamily).bodyLarge.copy(
                                            color = if(!item.innerExpandableItem[innerIndex].isDisabled) {
                                                Color.White
                                            } else FocusHintColor
                                        )
                                    )
                                    // The radio button only shows isSelected; onClick does nothing
                                    // because choosing is done through Center in handleDpadKeys.
                                    RadioButton(
                                        selected = item.innerExpandableItem[innerIndex].isSelected,
                                        onClick = {},
                                        colors = RadioButtonDefaults.colors(
                                            selectedColor = Color.White,
                                            unselectedColor = Color.White,
                                            disabledUnselectedColor = FocusHintColor,
                                        ),
                                        enabled = !item.innerExpandableItem[innerIndex].isDisabled
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Same header layout as EXPANDABLE, without an arrow or options; it gets PrimaryColor
            // only if its expanded flag is true.
            ExpandableItemType.NON_EXPANDABLE -> {
                Row(
                    modifier = Modifier
                        .background(if (expanded) PrimaryColor else Color.Transparent)
                        .padding(horizontal = 24.wdp, vertical = 14.wdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = item.title,
                            style = AppTypography(AppFontFamily).labelLarge.copy(color = OnBackgroundColor)
                        )
                        Spacer(Modifier.height(8.hdp))
                        Text(
                            text = item.subtitle,
                            style = AppTypography(AppFontFamily).bodyLarge.copy(color = Color.White)
                        )
                    }
                }
            }
            // Shows a label and an amount, with a larger bottom gap (40.hdp) that sets it apart
            // from the rows below.
            ExpandableItemType.INFO -> {
                Row(
                    modifier = Modifier
                        .padding(
                            PaddingValues(
                                start = 24.wdp,
                                top = 20.hdp,
                                end = 24.wdp,
                                bottom = 40.hdp
                            )
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // capitalize upper-cases only the first character, using the current locale.
                    Text(
                        text = item.title.capitalize(Locale.current),
                        style = AppTypography(AppFontFamily).titleSmall.copy(color = OnSurfaceColor),
                    )
                    Row {
                        // Falls back to "BDT." when currencyCode is null; the trailing space
                        // separates it from the amount.
                        Text(
                            text = "${item.currencyCode ?: "BDT."} ",
                            style = AppTypography(AppFontFamily).titleSmall.copy(
                                color = OnSurfaceColor,
                            )
                        )
                        Text(
                            text = item.subtitle,
                            style = AppTypography(AppFontFamily).titleSmall.copy(
                                color = Color.White,
                            ),
                        )
                    }
                }
            }
            // Same as INFO but with a fixed "BDT. " prefix; currencyCode is not read here.
            ExpandableItemType.COUPON_INFO -> {
                Row(
                    modifier = Modifier
                        .padding(
                            PaddingValues(
                                start = 24.wdp,
                                end = 24.wdp,
                                bottom = 16.hdp
                            )
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = item.title.capitalize(Locale.current),
                        style = AppTypography(AppFontFamily).titleSmall.copy(color = OnSurfaceColor),
                    )
                    Row {
                        // Always BDT, whatever the item's currencyCode.
                        Text(
                            text = "BDT. ",
                            style = AppTypography(AppFontFamily).titleSmall.copy(
                                color = OnSurfaceColor,
                            )
                        )
                        Text(
                            text = item.subtitle,
                            style = AppTypography(AppFontFamily).titleSmall.copy(
                                color = Color.White,
                            ),
                        )
                    }
                }
            }
            // A heading only; the subtitle is not shown.
            ExpandableItemType.TITLE -> {
                Row(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .padding(horizontal = 24.wdp, vertical = 16.wdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.title,
                        style = AppTypography(AppFontFamily).labelLarge.copy(color = OnBackgroundColor)
                    )

                }
            }
            // Shows the capitalized title with the subtitle as a day count on the right.
            ExpandableItemType.OFFER -> {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 24.wdp, vertical = 14.wdp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = item.title.capitalize(Locale.current),
                        style = AppTypography(AppFontFamily).titleSmall.copy(color = OnSurfaceColor),
                    )
                    Row {
                        // The label is fixed, so the subtitle is expected to be just the number.
                        Text(
                            text = "Days: ",
                            style = AppTypography(AppFontFamily).titleSmall.copy(
                                color = OnSurfaceColor,
                            )
                        )
                        Text(
                            text = item.subtitle,
                            style = AppTypography(AppFontFamily).titleSmall.copy(
                                color = Color.White,
                            ),
                        )
                    }
                }
            }
            // A centred button-like label; the card's Center key calls onRetry through the list's
            // handler.
            ExpandableItemType.APPLY_COUPON -> {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(PaddingValues(horizontal = 20.wdp))
                        .padding(bottom = 14.hdp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = item.title,
                        style = AppTypography(AppFontFamily).bodyLarge.copy(
                            color = ButtonTextColor,
                        ),
                        modifier = Modifier
                            .background(
                                color = if(isFocused){
                                    // The card background stays SurfaceColor for this type, so the
                                    // pill around the text is the only sign of focus.
                                    FocusColor
                                }else SurfaceColor,
                                shape = RoundedCornerShape(8.hdp)
                            )
                            .padding(PaddingValues(horizontal = 16.wdp, vertical = 12.hdp)),
                    )
                }
            }
            else -> {
                // Looks the same as APPLY_COUPON, but Center here calls onProceed through the
                // list's handler.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(PaddingValues(horizontal = 20.wdp))
                        .padding(bottom = 14.hdp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = item.title,
                        style = AppTypography(AppFontFamily).bodyLarge.copy(
                            color = ButtonTextColor,
                        ),
                        modifier = Modifier
                            .background(
                                color = if(isFocused){
                                    FocusColor
                                }else SurfaceColor,
                                shape = RoundedCornerShape(8.hdp)
                            )
                            .padding(PaddingValues(horizontal = 16.wdp, vertical = 12.hdp)),
                    )
                }
            }
        }

    }
}
