/*
 * Renders a list of purchase entries: option groups that open to show radio options chosen with
 * the remote's centre key, plain label rows, read-only total and day-count rows, and button-like
 * entries. PackageBuyExpandableList copies the incoming items and decides which entries are shown.
 * It also keeps one expanded flag and one focus requester per entry. ExpandableListItem draws a
 * single entry and asks for changes through onExpandedChange. Up and down move focus, centre opens
 * a group, chooses an option or proceeds, and back closes the open group or leaves; choosing an
 * option closes the group, reports the choice and brings the entries below back into view.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.tv.material3.RadioButton
import androidx.tv.material3.RadioButtonDefaults
import np.com.geniussystems.android.stb.nettvprime.R
import np.com.geniussystems.android.stb.nettvprime.utils.handleKeyActions
import dimens.scaledHeightDp
import dimens.scaledWidthDp
import theme.AppTypography
import theme.ButtonText
import theme.Focused
import theme.FocusedItem
import theme.Primary
import theme.Subtitle
import theme.Surface
import theme.Title

// Entries that only show information and are skipped by focus navigation.
private val nonSelectableTypes = setOf(ExpandableItemType.INFO, ExpandableItemType.OFFER)

/**
 * Draws one entry according to its type; only EXPANDABLE entries have inner options with their own
 * focus and key handling. isExpanded belongs to the caller: this composable never changes it
 * directly and only requests a change through onExpandedChange(expand, optionIndex). The caller's
 * modifier comes first in the chain, ahead of this card's focusRequester, focusable and
 * background.
 */
@Composable
fun ExpandableListItem(
    item: ExpandableItem,
    focusRequester: FocusRequester,
    isExpanded: Boolean,
    onExpandedChange: (Boolean, Int) -> Unit,
    modifier: Modifier,
    onBackPressed: (Boolean) -> Unit,
    offerSelected: Boolean
) {
    // Shadows the parameter with local state that is seeded only once, because remember has no
    // key; later changes to the parameter do not reset it. Only toggleExpand writes it.
    var offerSelected by remember { mutableStateOf(offerSelected) }

    // Turns the dropdown icon half a turn, 0f when collapsed and 180f when expanded, and animates
    // between the two on each change.
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f, label = ""
    )
    // Focus of the whole card is observed here, so the card colour and the fallback label's
    // background both follow it.
    val cardInteractionSource = remember { MutableInteractionSource() }
    val isCardFocused by cardInteractionSource.collectIsFocusedAsState()

    // Focused is used only for a focused, collapsed EXPANDABLE card. An expanded group highlights
    // just its header row instead, and every other case uses Surface.
    val cardColor = when {
        !isCardFocused -> Surface
        isExpanded -> Surface
        item.type == ExpandableItemType.EXPANDABLE -> Focused
        else -> Surface
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .focusable(interactionSource = cardInteractionSource)
            .background(cardColor)
    ) {
        when (item.type) {
            ExpandableItemType.EXPANDABLE -> {
                Row(
                    modifier = Modifier
                        .background(
                            if (isExpanded) Focused
                            else Color.Transparent
                        )
                        .padding(
                            horizontal = 24.scaledWidthDp,
                            vertical = 14.scaledWidthDp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = item.title,
                            style = AppTypography.titleMedium.copy(color = Title)
                        )
                        Spacer(modifier = Modifier.height(8.scaledHeightDp))
                        Text(
                            text = item.subtitle,
                            style = AppTypography.bodySmall.copy(color = Subtitle)
                        )
                    }

                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.dropdown),
                        contentDescription = if (isExpanded) "Collapse" else "Expand",
                        modifier = Modifier.graphicsLayer(rotationZ = rotation),
                        tint = Subtitle
                    )
                }

                // The options exist in composition only while the group is expanded or playing its
                // exit animation. Their focus requesters and interaction sources are therefore
                // created again each time the group opens.
                AnimatedVisibility(
                    visible = isExpanded,
                    modifier = Modifier.background(Surface),
                    enter = expandVertically() + fadeIn(),
                    exit = shrinkVertically() + fadeOut()
                )
                {
                    // Holds one requester per option, sized from the option count when the content
                    // enters; positions match innerExpandableItem indices.
                    val innerItemFocusRequester = remember {
                        MutableList(item.innerExpandableItem.size) { FocusRequester() }
                    }

                    // Move focus to the selected option once the list opens.
                    LaunchedEffect(isExpanded) {
                        if (isExpanded) {
                            // With options [unselected, selected, unselected] this gives 1. With
                            // none selected it gives -1, which is raised to 0 so the first option
                            // takes focus.
                            val selectedIndex = item.innerExpandableItem.indexOfFirst { it.isSelected() }
                            // getOrNull leaves focus unchanged when the group has no options.
                            innerItemFocusRequester.getOrNull(selectedIndex.coerceAtLeast(0))?.requestFocus()
                        }
                    }


                   // Centre on an option sends the inverse of the captured expanded flag together
                   // with the option index. While the group is open, centre on option 2 gives
                   // onExpandedChange(false, 2), so the caller closes the group and records option
                   // 2 as the choice.
                   fun toggleExpand(isExpanded: Boolean, index: Int, subItem: ExpandableItem){
                        onExpandedChange(!isExpanded,index)
                        // When the group's own title is "Duration", the local offer flag follows
                        // whether the chosen option is an offer.
                        if(subItem.title == "Duration"){
                            offerSelected = item.innerExpandableItem[index].isOffer()
                        }
                    }

                    // Handles back on an option: an open group is closed, and otherwise back is
                    // passed on to the caller.
                    fun handleBackPress(isExpanded: Boolean,subItem: ExpandableItem){
                        if (isExpanded) {
                            // Collapses while reporting the already-selected option's index, so
                            // the selection stays the same. The index is -1 if no option is
                            // selected.
                            onExpandedChange(false, subItem.innerExpandableItem.indexOfFirst { it.isSelected() })
                        }else{
                            // The caller's lambda ignores this flag and calls onCancel.
                            onBackPressed(false)
                        }
                    }
                    // Skips one disabled option when moving up.
                    fun requestFocusUp(index: Int, subItem: ExpandableItem, list: List<FocusRequester>){
                        // For example, from option 3 with option 2 disabled, focus goes to option
                        // 1. From option 1 with option 0 disabled, there is nothing two steps up,
                        // so focus stays. The option two steps away is focused without checking
                        // its own state, and from option 0 nothing happens.
                        if (index > 0 && subItem.innerExpandableItem[index - 1].isDisabled()) {
                            if (index > 1) list[index - 2].requestFocus()
                        } else if (index > 0) list[index - 1].requestFocus()
                    }


                    // Skips one disabled option when moving down.
                    fun requestFocusDown(index: Int, subItem: ExpandableItem, list: List<FocusRequester>){

                        // With 4 options: from option 1 with option 2 disabled, focus goes to
                        // option 3. From option 2 with option 3 disabled, index + 1 is already the
                        // last index, so focus stays. From the last option nothing happens.
                        if (index < item.innerExpandableItem.size -1 && item.innerExpandableItem[index + 1].isDisabled()) {
                            if (index + 1 < item.innerExpandableItem.size -1 )list[index + 2].requestFocus()
                        } else if (index < item.innerExpandableItem.size -1) list[index + 1].requestFocus()
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                PaddingValues(
                                    horizontal = 26.scaledWidthDp,
                                    vertical = 12.scaledWidthDp
                                )
                            )
                    ) {
                        // Each option gets its own interaction source, so only the focused option
                        // is tinted.
                        item.innerExpandableItem.forEachIndexed { index, expandableItem ->
                            val interactionSource = remember { MutableInteractionSource() }
                            val isFocused by interactionSource.collectIsFocusedAsState()
                            // Every option is focusable and has its own up, down, centre and back
                            // handling. Each handler calls the helpers above with this option's
                            // index and the enclosing group.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .focusRequester(innerItemFocusRequester[index])
                                    .focusable(interactionSource = interactionSource)
                                    .background(
                                        if (isFocused) FocusedItem
                                        else Surface,
                                        RoundedCornerShape(4.scaledWidthDp)
                                    )
                                    .handleKeyActions(
                                        onUp = {

                                            requestFocusUp(index,item , innerItemFocusRequester)
                                        },
                                        onDown = {
                                            requestFocusDown(index,item , innerItemFocusRequester)
                                        },
                                        onCenter = {
                                            toggleExpand(isExpanded, index, item)
                                        },
                                        onBack = {
                                            handleBackPress(isExpanded, item)

                                        })
                                    .padding(
                                        PaddingValues(
                                            horizontal = 20.scaledWidthDp,
                                            vertical = 20.scaledHeightDp
                                        )
                                    )
                            ) {
                                Row (
                                    modifier = Modifier.fillMaxWidth().padding(end = 10.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ){

                                // Enabled options use the Subtitle colour and disabled ones use
                                // Title.
                                Text(
                                    text = expandableItem.value,
                                    modifier = Modifier.weight(1f),
                                    style = AppTypography.bodySmall.copy(
                                        color = if (!expandableItem.isDisabled())  Subtitle else Title
                                    )
                                )

                                    // onClick does nothing; the radio only reflects isSelected(),
                                    // and choosing happens through the centre key.
                                    RadioButton(
                                        selected = expandableItem.isSelected(),
                                        onClick = { },
                                        colors = RadioButtonDefaults.colors(
                                            selectedColor = if (!expandableItem.isDisabled())  Subtitle else Title,
                                            unselectedColor = Title
                                        ),
                                    )
                                }
                            }
                        }

                    }
                }

            }
            // Header row without options, showing the title above a white subtitle.
            ExpandableItemType.NON_EXPANDABLE -> {
                Row(
                    modifier = Modifier
                        .background(
                            if (isExpanded) Focused
                            else Color.Transparent
                        )
                        .padding(
                            horizontal = 24.scaledWidthDp,
                            vertical = 14.scaledWidthDp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = item.title,
                            style = AppTypography.titleMedium.copy(color = Title)
                        )

                        Spacer(modifier = Modifier.height(8.scaledHeightDp))
                        Text(
                            text = item.subtitle,
                            style = AppTypography.bodySmall.copy(color = Color.White)
                        )

                    }
                }
            }


            // Read-only total row with the upper-cased title on the left and the currency and
            // subtitle on the right. Focus navigation skips INFO entries.
            ExpandableItemType.INFO ->{

                Row(
                    modifier = Modifier
                        .padding(
                            PaddingValues(
                                start = 24.scaledWidthDp,
                                top = 20.scaledHeightDp,
                                end = 24.scaledWidthDp,
                                bottom = 40.scaledHeightDp
                            )
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // toUpperCase follows the current locale, so casing rules depend on the device
                    // language.
                    Text(
                        text = item.title.toUpperCase(Locale.current),
                        style = AppTypography.titleSmall.copy(color = Primary)
                    )


                    Row {
                    // Without a currencyCode the label falls back to "BDT."; the trailing space
                    // separates it from the subtitle.
                    Text(text = "${item.currencyCode ?: "BDT."} ",
                        style = AppTypography.titleSmall.copy(color = Primary))

                    Text(text = item.subtitle, style = AppTypography.titleSmall.copy(color = Subtitle))
                    }


                }
            }


            // Read-only row showing the subtitle after a "Days: " label; focus navigation skips
            // OFFER entries as well.
            ExpandableItemType.OFFER ->{

                Row(
                    modifier = Modifier
                        .padding(
                            horizontal = 24.scaledWidthDp,
                            vertical = 14.scaledWidthDp
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = item.title.toUpperCase(Locale.current),
                        style = AppTypography.titleSmall.copy(color = Primary)
                    )


                    Row {
                        Text(text = "Days: ",
                            style = AppTypography.titleSmall.copy(color = Primary))

                        Text(text = item.subtitle, style = AppTypography.titleSmall.copy(color = Color.White))
                    }


                }
            }
        else -> {
            // Any other type is drawn as a centred, button-like label. Its highlight follows the
            // card's focus, because the label itself is not focusable.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(PaddingValues(horizontal = 20.scaledWidthDp))
                    .padding(bottom = 14.scaledHeightDp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = item.title,
                    modifier = Modifier
                        .background(
                            if (isCardFocused) FocusedItem else Surface,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(
                            PaddingValues(
                                horizontal = 16.scaledWidthDp,
                                vertical = 12.scaledHeightDp
                            )
                        ),
                    style = AppTypography.bodySmall.copy(color = ButtonText)
                )
            }
        }
        }
    }
}


/**
 * Holds the list's state and connects keys to callbacks. onItemSelected receives the entry's
 * position in items, matched by title, and the chosen option index. onExpand reports every open
 * and close, and onProceed fires on centre for an entry whose subtitle is "Proceed". onBackPressed
 * fires on back from a top-level entry, and onCancel on back from an option while the group is
 * reported closed. innerFocusedIndex picks the display position focused first, with null meaning
 * 0.
 */
@Composable
fun PackageBuyExpandableList(
    modifier: Modifier = Modifier,
    items: List<ExpandableItem> = mutableStateListOf(),
    onItemSelected: (Int, Int) -> Unit,
    onExpand: (Boolean) -> Unit,
    innerFocusedIndex: Int? = 0,
    onProceed: () -> Unit,
    onBackPressed: () -> Unit,
    onCancel: () -> Unit,
    offerSelected: Boolean

) {
    // Copies each incoming item field by field and rebuilds the copies whenever items changes by
    // equality. The copies are what the indexOf lookups and the display filters work on.
    val list = remember(items) {
        List(items.size) { index ->
            ExpandableItem(
                title = items[index].title,
                subtitle = items[index].subtitle,
                innerExpandableItem = items[index].innerExpandableItem,
                type = items[index].type,
                actionKey = items[index].actionKey,
                currencyCode = items[index].currencyCode
            )
        }
    }


    // Holds one requester per shown entry, taken by display position. Because entries can be
    // filtered out above an entry, the requester an entry receives depends on how many entries are
    // shown before it.
    val focusRequesters = remember {
        MutableList(list.size) { FocusRequester() }
    }

    // Sized once from the first list, like `focusRequesters`. `focusRequesters` is indexed by
    // position in `displayItems`, and this by position in `list`.
    val expandedStates = remember { mutableStateListOf(*BooleanArray(list.size) { false }.toTypedArray()) }
    val lazyStateList = rememberLazyListState()

    // Seeded once from the parameter and passed down to every entry.
    var offerSelected by remember { mutableStateOf(offerSelected) }

    // Runs only once, on first composition. innerFocusedIndex must be a valid display position.
    LaunchedEffect(Unit){
        focusRequesters[innerFocusedIndex ?: 0].requestFocus()
    }

    LazyColumn(
        modifier = modifier
            .fillMaxHeight()
            .background(Surface),
        state = lazyStateList,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        contentPadding = PaddingValues(top = 0.dp, bottom = 32.dp)
    ) {
        // Entries below an expanded entry stay hidden until it collapses.
        val filteredItems = list.takeWhile {
            // Keeps entries only while the entry before each one is not expanded, so an expanded
            // entry is the last one shown. With flags [false, true, false, false], entries 0 and 1
            // show and entries 2 and 3 are hidden. The first entry looks up index -1, which
            // getOrElse turns into false. filterNot then drops an Amount of "0.0", an empty
            // Payment Method and an empty Offer Duration.
            !expandedStates.getOrElse(list.indexOf(it) - 1) { false }
        }.filterNot {

            (it.title == "Amount" && it.subtitle == "0.0") ||
                    (it.title == "Payment Method" && it.subtitle.isEmpty()) ||
                    (it.title == "Offer Duration" && it.subtitle == "")

        }

        // Renames the entry whose subtitle is "Proceed". It becomes "Proceed to Payment" when an
        // Amount entry survived the filters, meaning the amount was not "0.0", and "Watch"
        // otherwise.
        val displayItems = filteredItems.map {
            if (it.subtitle == "Proceed"){
                if (filteredItems.any { item -> item.title == "Amount" }){
                    it.copy(title = "Proceed to Payment")
                }else{
                    it.copy(title = "Watch")
                }


            }else{
                it
            }
        }

        // Keys are display positions, so an entry's key changes when entries above it are hidden.
        itemsIndexed(
            items = displayItems,
            key = { index, _ -> index }
        ) { index , item ->
            val sourceIndex = list.indexOf(item)
            // sourceIndex is the entry's position in list, found by equality. A renamed Proceed
            // entry is a new copy; if its title changed, it no longer equals its source and gets
            // -1, which getOrElse reports as not expanded. Up and down use findNextSelectableIndex
            // over displayItems and leave focus where it is at either end.
            ExpandableListItem(
                item = item,
                focusRequester = focusRequesters[index],
                isExpanded = expandedStates.getOrElse(sourceIndex) { false },
                onExpandedChange = { expand, innerIndex ->
                    expandedStates[sourceIndex] = expand
                    onExpand(expand)
                    onItemSelected(items.indexOfFirst { it.title == item.title }, innerIndex)
                },
                modifier = Modifier.handleKeyActions(
                    onUp = {
                        findNextSelectableIndex(displayItems, index, -1)?.let { focusRequesters[it].requestFocus() }
                    },
                    onDown = {
                        findNextSelectableIndex(displayItems, index, 1)?.let { focusRequesters[it].requestFocus() }
                    },
                    onCenter = {
                        if (item.type == ExpandableItemType.EXPANDABLE) {
                            // Centre on a group header only opens the group; it closes later
                            // through its options' centre or back keys via onExpandedChange.
                            expandedStates[sourceIndex] = true
                            // Only onExpand is told about the opening. onItemSelected fires when
                            // an option is chosen or back closes the group, with -1 as the index
                            // if nothing is selected.
                            onExpand(true)
                        } else if (item.subtitle == "Proceed") {
                            // Proceed entries are recognised by their subtitle, not by their type.
                            onProceed()
                        }
                    },
                    onBack = {
                        onBackPressed()
                    }
                ),
                onBackPressed = {
                    onCancel()
                },
                offerSelected = offerSelected
            )


        }
    }
}


/**
 * Walks from start in steps of direction, 1 for down and -1 for up, and never returns start
 * itself. It returns the first index whose type is not INFO or OFFER, or null once it leaves the
 * list. For example, with types [EXPANDABLE, INFO, OFFER, NON_EXPANDABLE], starting at 0 going
 * down checks 1 and 2 and then returns 3; starting at 3 going up returns 0.
 */
private fun findNextSelectableIndex(list: List<ExpandableItem>, start: Int, direction: Int): Int? {
    var idx = start
    while (true) {
        idx += direction
        if (idx !in list.indices) return null
        val type = list[idx].type
        if (type !in nonSelectableTypes) return idx
    }

}
