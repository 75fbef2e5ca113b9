/*
 * Renders one detail-screen action button as a lazy-list item and wires its D-pad keys to action
 * objects. The constructor holds the shared inputs: the focused-button index, toast and dialog
 * state, the loading flag and two view models. renderButtonItem reads the entry at a list position
 * and resolves its label. It attaches the button's focus requester and builds remembered previous,
 * next, OK and back callbacks. Gaining focus reports the button's own index to
 * DetailScreenViewModel, so itemFocusRequesters must be indexed by that index.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.syvobex.SyvoBexItem

import kotlin.collections.IndexedValue

import np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen.DetailScreenButton
import np.com.geniussystems.android.stb.nettvprime.ui.components.SecondaryButton
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.nettvprime.utils.onKeyDown
import dimens.scaledHeightDp

class DetailScreenButtonItem(
    private val items: List<IndexedValue<DetailScreenButton>>,
    private val itemFocusRequesters: List<FocusRequester>,
    private val focusedButtonIndex: State<Int>,
    private val buttonList: List<DetailScreenButton>,
    private val viewModel: SyvoBexViewModel,
    private val categoryDetailDelegate: State<DetailCategoryInfo?>,
    private val toastMessage: MutableState<String>,
    private val showToast: MutableState<Boolean>,
    private val featureSyvoBexItem: SyvoBexItem,
    private val categoryName: String,
    private val childrenIndex: Int,
    private val episodeIndex: Int,
    private val route: (String) -> Unit,
    private val detailScreenViewModel: DetailScreenViewModel,
    private val onBackPressed: () -> Unit,
    private val detailViewMoreFocusRequester: FocusRequester,
    private val openConfirmDeleteContinueWatchingDialog: MutableState<Boolean>,
    private val isLoadingDelegate: State<Boolean>
) {
    /**
     * Must be called from a lazy list's item content, since it extends LazyItemScope; index is the
     * position within items.
     */
    @Composable
    fun LazyItemScope.renderButtonItem(index: Int) {
        // Each entry carries the button's index in the full button list, and that index picks the
        // focus requester and is reported on focus. For example, if items holds only buttons 0 and
        // 2, position 1 gives buttonIndex 2.
        val buttonIndex = items[index].index
        val button = items[index].value
        val categoryText: String
        // Non-empty formatArgs are spread as varargs to fill the resource's placeholders, while an
        // empty list uses the plain lookup.
        if (!button.formatArgs.isEmpty()) {
            categoryText = stringResource(button.textRes, *button.formatArgs.toTypedArray())
        } else {
            categoryText = stringResource(button.textRes)
        }
        // itemFocusRequesters needs an entry for every buttonIndex, or this lookup throws.
        val focusRequester = itemFocusRequesters[buttonIndex]
        val modifier =
            Modifier
                .focusRequester(focusRequester)
                .onKeyDown(
                    btnFocusPrevious = remember(focusedButtonIndex, itemFocusRequesters) {
                        // Besides the per-button requesters, the previous-focus action gets
                        // detailViewMoreFocusRequester.
                        FocusPreviousAction(
                            focusedButtonIndex,
                            itemFocusRequesters,
                            detailViewMoreFocusRequester,
                        )
                    },
                    btnFocusNext = remember(focusedButtonIndex, buttonList, itemFocusRequesters) {
                        FocusNextAction(
                            focusedButtonIndex,
                            buttonList,
                            itemFocusRequesters,
                        )
                    },
                    btnOK = remember(
                        viewModel,
                        button,
                        categoryDetailDelegate,
                        toastMessage,
                        showToast,
                        featureSyvoBexItem,
                        categoryName,
                        childrenIndex,
                        episodeIndex,
                        route,
                        detailScreenViewModel,
                    ) {
                        // The OK action gets the toast, the dialog flag and the category holder as
                        // State objects, together with the route callback and both view models.
                        ButtonClickAction(
                            viewModel,
                            button,
                            toastMessage,
                            showToast,
                            childrenIndex,
                            episodeIndex,
                            route,
                            detailScreenViewModel,
                            featureSyvoBexItem,
                            openConfirmDeleteContinueWatchingDialog,
                            categoryDetailDelegate,
                            categoryName,
                        )
                    },
                    btnBackPressed = remember(onBackPressed) { BackButtonAction(onBackPressed) },
                )
        // onFocusItem is given a no-op, so only onFocusIn does any work when focus arrives.
        val processedFocusedItem: () -> Unit = remember { NoOpAction }
        // Rebuilt whenever buttonIndex changes, so a reused item reports the index of the button
        // it now shows.
        val processedFocusedItem1: () -> Unit = remember(detailScreenViewModel, buttonIndex) {
            SelectItemAction(detailScreenViewModel, buttonIndex)
        }
        // The loading indicator is driven by isLoadingDelegate through isLoadingShown, and the
        // final positional argument is a fixed false.
        SecondaryButton(
            modifier = modifier,
            onFocusItem = processedFocusedItem,
            onFocusIn = processedFocusedItem1,
            text = categoryText,
            icon = button.iconId,
            focusedIcon = button.focusedIconId,
            showLoading = isLoadingShown(isLoadingDelegate),
            false,
        )
        // Gap after each button
        if (buttonIndex <= buttonList.size) {
            // The gap height is scaled through scaledHeightDp rather than given as a fixed dp
            // value.
            Spacer(modifier = Modifier.height(12.scaledHeightDp()))
        }
    }
}
