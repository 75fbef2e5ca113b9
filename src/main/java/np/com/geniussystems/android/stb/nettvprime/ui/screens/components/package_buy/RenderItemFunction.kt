package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import np.com.geniussystems.android.stb.nettvprime.utils.onKeyDown

/**
 * Row renderer for a lazy list. items, focusRequesters and expandedStates are indexed by the same
 * position.
 */
class RenderItemFunction(
    private val items: List<ExpandableItem>,
    private val focusRequesters: List<FocusRequester>,
    private val expandedStates: SnapshotStateList<Boolean>,
    private val finalItems: List<ExpandableItem>,
    private val expandableItems: List<ExpandableItem>,
    private val onProceed: () -> Unit,
    private val onCancel: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val isOffer: State<Boolean>,
    private val onExpand: (Boolean) -> Unit,
    private val onItemSelected: (Int, Int) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    fun renderItem(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        i: Int
    ) {
        var i = i
        // Bits in mask 6 describe scope. If they are unset, the composer decides: 4 for changed, 2
        // for unchanged.
        if ((i and 6) == 0) {
            i = i or if (composer.changed(scope)) 4 else 2
        }
        // The same is done for index in mask 0x30: 32 means changed, 16 means unchanged.
        if ((i and 0x30) == 0) {
            i = i or if (composer.changed(index)) 32 else 16
        }
        // Skips only when the masked value is 146, meaning bits 2, 16 and 128 are set and bit 1 is
        // clear, and the composer also permits skipping.
        if ((i and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    i,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
                )
            }
            // index must be valid in items and focusRequesters. An empty expandedStates reads as
            // collapsed; a nonempty one must cover index.
            val item = items[index]
            // Every start below is paired with an end, and remembered slots are read in this fixed
            // order, so moving a block shifts which cached value it reads.
            composer.startReplaceableGroup(-2027056330)

            // Get the corresponding focus requester for this item
            val focusRequester = focusRequesters[index]

            // Get the expanded state for the current item by index
            val isExpanded = expandedStates.takeIf { it.isNotEmpty() }?.get(index) ?: false

            // Define Modifier for component configuration
            val modifier: Modifier = Modifier

            // Define event handling for focus navigation and interactions

            // Handle focus navigation to the previous item
            composer.startReplaceableGroup(-1173727540)
            // Rebuild when index is flagged 32, or when its bits settle nothing and the composer
            // sees a new index.
            val invalid =
                (i and 0x70 xor 0x30 > 32 && composer.changed(index)) or (i and 0x30 == 32) or
                        // changedInstance compares by identity, so a new list with equal contents
                        // still rebuilds the action.
                        composer.changedInstance(finalItems) or composer.changedInstance(focusRequesters)
            var rememberedValue = composer.rememberedValue()
            // Composer.Empty marks a slot never written, so the first composition always builds
            // the action.
            if (invalid || rememberedValue === Composer.Empty) {
                // Create and remember a new focus action for navigating to the previous item
                rememberedValue = FocusPreviousAction(index, finalItems, focusRequesters)
                composer.updateRememberedValue(rememberedValue)
            }
            // The cast relies on this slot holding only the FocusPreviousAction stored above.
            val focusPrevious = rememberedValue as () -> Unit
            composer.endReplaceableGroup()

            // Handle focus navigation to the next item
            composer.startReplaceableGroup(-1173740750)
            val invalid2 =
                (i and 0x70 xor 0x30 > 32 && composer.changed(index)) or (i and 0x30 == 32) or
                        composer.changedInstance(expandableItems) or composer.changedInstance(finalItems) or composer.changedInstance(
                    focusRequesters
                )
            var rememberedValue2 = composer.rememberedValue()
            if (invalid2 || rememberedValue2 === Composer.Empty) {
                // Create and remember a new focus action for navigating to the next item
                rememberedValue2 = FocusNextAction(index, expandableItems, finalItems, focusRequesters)
                composer.updateRememberedValue(rememberedValue2)
            }
            val focusNext = rememberedValue2 as () -> Unit
            composer.endReplaceableGroup()

            // Handle item click actions (expanding or performing actions based on the item type)
            composer.startReplaceableGroup(-1173760109)
            // item is compared by identity, while onProceed and onCancel are compared by equality.
            val invalid3 =
                composer.changedInstance(
                    item
                ) or ((i and 0x70 xor 0x30 > 32 && composer.changed(index)) or (i and 0x30 == 32)) or
                        composer.changed(onProceed) or composer.changed(onCancel)
            var itemClickAction = composer.rememberedValue()
            if (invalid3 || itemClickAction === Composer.Empty) {
                // Create and remember a new click action for the item
                itemClickAction = ItemClickAction(item, expandedStates, index, onProceed, onCancel)
                composer.updateRememberedValue(itemClickAction)
            }
            val onItemClick = itemClickAction as () -> Unit
            composer.endReplaceableGroup()

            // Handle Back button press: ignored while the item is expanded, forwarded otherwise
            composer.startReplaceableGroup(-1173717483)
            val invalid4 =
                (i and 0x70 xor 0x30 > 32 && composer.changed(index)) or (i and 0x30 == 32) or
                        // expandedStates is read when Back is pressed, so toggling expansion needs
                        // no rebuild here.
                        composer.changed(onBackPressed)
            var rememberedValue3 = composer.rememberedValue()
            if (invalid4 || rememberedValue3 === Composer.Empty) {
                // Create and remember a new back action
                rememberedValue3 = ExpandOrFallbackAction(expandedStates, index, onBackPressed)
                composer.updateRememberedValue(rememberedValue3)
            }
            val onExpandOrExit = rememberedValue3 as () -> Unit
            composer.endReplaceableGroup()

            // Apply the modifier to handle key events
            val rememberedModifier = modifier.onKeyDown(
                onVerticalUpPress = focusPrevious,
                onDownClick = focusNext,
                onLeftClick = onItemClick,
                onBackPressed = onExpandOrExit
            )

            // Read the current isOffer value and define a handler for expand changes
            val offerState = isOffer.value
            // isOffer was read during composition just above, so a change to it recomposes this
            // row.
            composer.startReplaceableGroup(-1173708082)
            val invalid5 =
                (((i and 0x70 xor 0x30 > 32) && composer.changed(index)) or
                        (i and 0x30 == 32) or
                        composer.changed(onExpand)) or composer.changed(onItemSelected) or
                        composer.changedInstance(focusRequesters)
            var rememberedValue4 = composer.rememberedValue()
            if (invalid5 || rememberedValue4 === Composer.Empty) {
                // Create and remember the expand change handler for this item
                rememberedValue4 =
                    ExpandChangeHandler(expandedStates, index, onExpand, onItemSelected, focusRequesters)
                composer.updateRememberedValue(rememberedValue4)
            }
            val stackTop = rememberedValue4 as (Boolean, Int) -> Unit
            composer.endReplaceableGroup()

            // Remember a setter for this item's expanded state
            composer.startReplaceableGroup(-1173691087)
            // The setter depends on index alone; expandedStates is not part of this check.
            val invalid6 =
                (((i and 0x70 xor 0x30 > 32) && composer.changed(index)) or (i and 0x30 == 32))
            rememberedValue = composer.rememberedValue()
            if (invalid6 || rememberedValue === Composer.Empty) {
                rememberedValue = ExpandStateSetter(expandedStates, index)
                composer.updateRememberedValue(rememberedValue)
            }
            val setIsExpanded = rememberedValue as (Boolean) -> Unit
            composer.endReplaceableGroup()

            // Render the expandable item using the provided parameters
            expandableListItem(
                item,
                focusRequester,
                isExpanded,
                stackTop,
                rememberedModifier,
                setIsExpanded,
                offerState,
                composer,
                0
            )
            // Closes the group opened before the focus actions; tracing ends only if it is in
            // progress at this point.
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        return renderItem(p1, p2, p3, p4)
    }
}
