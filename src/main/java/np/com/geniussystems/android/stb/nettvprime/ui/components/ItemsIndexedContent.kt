/*
 * Builds one card of a lazy row for index i: it takes items[i] and wraps it in a Box node whose
 * modifier carries a remembered KeyEventHandler, the FocusRequester for i and an AspectRatioKt.b
 * step. It then draws either a PortraitNumberOverlayCard or a LandscapeCard, whose click handler
 * is built over displayItems rather than items. State is shared with the rest of the row through
 * the holders passed in: focusedIndex, lastKeyEventTime, backPressed and clickedItem go to the
 * handlers, and rowOverlayRoot with the four selector ints goes to a FocusBoundsUpdater for the
 * focused card only.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusRequesterModifierKt
import androidx.compose.ui.input.key.a_2
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.ComposeUiNode
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import content.ContentItem
import dimens.scaledHeightDp
import dimens.scaledWidthDp
import theme.AppColors

/**
 * items, displayItems and rowItemFocusRequesters are read by position, so each must reach every
 * index the list asks for, and in landscape mode displayItems must also reach the current focused
 * index.
 */
class ItemsIndexedContent(private val items: List<ContentItem>,
                             private val displayItems: List<ContentItem>,
                             private val coroutineScope: CoroutineScope,
                             private val listState: LazyListState,
                             private val onItemFocused: Function2<ContentItem, Int, Unit>,
                             private val rowItemFocusRequesters: List<FocusRequester>,
                             private val keyDelay: Long,
                             private val lastKeyEventTime: MutableState<Long>,
                             private val focusedIndex: MutableIntState,
                             private val backPressed: MutableState<Boolean>,
                             private val isActive: Boolean,
                             private val isPortrait: Boolean,
                             private val onViewMoreClicked: Function1<Int, Unit>,
                             private val rowOverlayRoot: MutableState<LayoutCoordinates?>,
                             private val selectorLeadingXPx: MutableIntState,
                             private val selectorSlotTopYPx: MutableIntState,
                             private val selectorSlotWidthPx: MutableIntState,
                             private val selectorSlotHeightPx: MutableIntState,
                             private val clickedItem: MutableState<ContentItem?>) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, i: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 4 and 2 describe scope and bits 32 and 16 describe the index; they are filled in
        // from the composer's checks only when the caller left them at zero.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.U(scope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or if (composer.d(i)) 32 else 16
        }
        // Example: changed 0 with both checks false gives dirty 2 or 16 = 18, and 18 and 147 is
        // 18, not 146, so the body runs; L is reached only when bit 128 also arrived in changed
        // and j reports true.
        if ((dirty and 147) == 146 && composer.j()) {
            composer.L()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
            }
            val item = items[i]
            composer.V(226579876)
            composer.V(-1239617305)
            // A new KeyEventHandler is built only when one of these four checks reports true or
            // the slot holds Composer.Empty, so a change in keyDelay, lastKeyEventTime,
            // focusedIndex or backPressed alone does not replace it.
            val keyHandlerChanged = composer.F(displayItems) or composer.F(coroutineScope) or
                    composer.U(listState) or composer.U(onItemFocused)
            var keyHandler = composer.D()
            if (keyHandlerChanged || keyHandler === Composer.Empty) {
                keyHandler = KeyEventHandler(keyDelay, displayItems, coroutineScope, lastKeyEventTime, focusedIndex, listState, onItemFocused, backPressed)
                composer.t(keyHandler)
            }
            composer.P()
            val modifier: Modifier = a_2.a(Modifier, keyHandler as Function1<*, *>)
            // Index i must lie inside rowItemFocusRequesters, and that list lets other code move
            // focus to this card by position.
            val focusRequester = rowItemFocusRequesters[i]
            val modifier1: Modifier = FocusRequesterModifierKt.focusRequester(modifier, focusRequester)
            val modifier3: Modifier = AspectRatioKt.b(modifier1, 2.0f, false, 2, null)

            // Inline Box layout node holding the card
            val modifier5: Alignment = Alignment.Companion.o()
            val maybeCache = BoxKt.maybeCachedBoxMeasurePolicy(modifier5, false)
            val compositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.r()
            val factory = ComposeUiNode.Companion.a()
            val invoke = ComposedModifierKt.e(composer, modifier3)
            // If the composer's applier is not an Applier, invalidApplier is called before any
            // node work.
            if (composer.k() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.I()
            if (composer.g()) {
                composer.y(factory)
            } else {
                composer.s()
            }
            val updaterConstructor = Updater.a(composer)
            Updater.c(updaterConstructor, maybeCache, ComposeUiNode.Companion.c())
            Updater.c(updaterConstructor, currentCompositionLocalMap, ComposeUiNode.Companion.e())
            val setCompositeKeyHashCode = ComposeUiNode.Companion.b()
            // The key hash is written only on the g path or when the stored value differs, so an
            // unchanged card skips the write.
            if (updaterConstructor.g() || updaterConstructor.D() != compositeKeyHashCode) {
                updaterConstructor.t(compositeKeyHashCode)
                updaterConstructor.x(compositeKeyHashCode, setCompositeKeyHashCode)
            }
            Updater.c(updaterConstructor, invoke, ComposeUiNode.Companion.d())

            val boxScopeInstance = BoxScopeInstance
            composer.V(1731677368)
            // Selector bounds are only tracked for the focused item while the row is active
            var itemToggle: Function1<Any, Unit>? = null
            // Only the card at the focused index, and only while isActive holds, gets a
            // FocusBoundsUpdater with rowOverlayRoot and the four selector ints; every other card
            // passes null as ripple. Nothing is checked for change, so a new updater is built only
            // when the slot is Composer.Empty.
            if (i == readFocusedIndex(focusedIndex) && this.isActive) {
                composer.V(1731679639)
                var cached = composer.D()
                if (cached == Composer.Empty) {
                    cached = FocusBoundsUpdater(rowOverlayRoot, selectorLeadingXPx, selectorSlotTopYPx, selectorSlotWidthPx, selectorSlotHeightPx)
                    composer.t(cached)
                }
                itemToggle = cached as Function1<Any, Unit>
                composer.P()
            }
            composer.P()
            if (this.isPortrait) {
                composer.V(2143335118)
                val cardSize: Modifier = SizeKt.h(SizeKt.q(Modifier, scaledWidthDp(120, composer, 6)),
                        scaledHeightDp(160, composer, 6))
                // Numbers start at 1: index 0 shows 1 and index 9 shows 10.
                val itemNumber = i + 1
                val accent = AppColors.accentColor()
                composer.V(1731719695)
                // The handler is rebuilt when displayItems or onViewMoreClicked changes, and it is
                // also given focusedIndex and clickedItem.
                val clickHandlerChanged = composer.F(displayItems) or composer.U(onViewMoreClicked)
                var clickHandler = composer.D()
                if (clickHandlerChanged || clickHandler === Composer.Empty) {
                    clickHandler = ItemClickHandler(displayItems, onViewMoreClicked, focusedIndex, clickedItem)
                    composer.t(clickHandler)
                }
                val clickedItemToggle = clickHandler as Function1<ContentItem, Unit>
                composer.P()
                PortraitNumberOverlayCard(
                    item = item,
                    number = itemNumber,
                    onItemClick = clickedItemToggle,
                    modifier = cardSize,
                    accentColor = accent,
                    ripple = itemToggle,
                    composer = composer,
                    changed = 0,
                    changed1 = 0
                    )
                composer.P()
            } else {
                composer.V(2144332233)
                val cardSize: Modifier = SizeKt.h(SizeKt.q(Modifier, scaledWidthDp(196, composer, 6)),
                    scaledHeightDp(110, composer, 6))
                val accent = AppColors.accentColor()
                // This reads the focused entry of displayItems, not this card's item, so every
                // landscape card in the row gets the same flag: with focused index 3 and
                // displayItems[3].id equal to "view_more", all titles are forced white.
                val forceWhiteTitle = this.displayItems[readFocusedIndex(this.focusedIndex)].id == "view_more"
                composer.V(1731749583)
                val clickHandlerChanged = composer.F(displayItems) or composer.U(onViewMoreClicked)
                var clickHandler = composer.D()
                if (clickHandlerChanged || clickHandler === Composer.Empty) {
                    // Same caching rule as the portrait branch, but ItemClickHandler2 is built
                    // instead.
                    clickHandler = ItemClickHandler2(displayItems, onViewMoreClicked, focusedIndex, clickedItem)
                    composer.t(clickHandler)
                }
                val clickedItemToggle = clickHandler as Function1<ContentItem, Unit>
                composer.P()
                LandscapeCard(
                    item = item,
                    onClick = clickedItemToggle,
                    modifier = cardSize,
                    accentColor = accent,
                    imageAspectRatio = 1.6f,
                    forceWhiteTitle = forceWhiteTitle,
                    ripple = itemToggle,
                    composer = composer,
                    changed = 24576,
                    changed1 = 0
                    )
                composer.P()
            }
            // Each V on a path is closed by a P on that same path, v ends the node begun at I, and
            // the last P closes the group opened with key 226579876, so any new branch must keep
            // this pairing.
            composer.v()
            composer.P()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
