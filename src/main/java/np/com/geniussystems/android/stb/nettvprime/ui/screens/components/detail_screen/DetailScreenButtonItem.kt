/*
 * Draws one entry of the detail screen's action list as a SecondaryButton and routes the remote
 * keys through onKeyDown to the action objects of the detail package. One DetailButtonAction
 * serves as both the click handler and the centre key, so both paths run the same action. The
 * button's position in buttonList chooses its FocusRequester, so buttonList and
 * itemFocusRequesters must line up index for index.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.detail_screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.syvobex.SyvoBexItem
import dimens.scaledHeightDp
import np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen.DetailScreenButton
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.ui.components.SecondaryButton
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail.BackButtonAction
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail.DetailButtonAction
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail.FocusNextAction
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail.FocusPreviousAction
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail.SelectItemAction
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.utils.onKeyDown
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel

/**
 * One button of the detail screen's list. Up and down move through the list (up from the first
 * goes to the view-more button), centre runs the button's action, back leaves the screen; taking
 * focus stores the button's position in the view model.
 */
@Composable
fun DetailScreenButtonItem(
    detailScreenButton: DetailScreenButton,
    buttonList: List<DetailScreenButton>,
    itemFocusRequesters: List<FocusRequester>,
    focusedButtonIndex: Int,
    viewModel: SyvoBexViewModel,
    categoryDetail: CategoryDetailModel?,
    toastMsg: MutableState<String>,
    isToastVisible: MutableState<Boolean>,
    selectedItem: SyvoBexItem?,
    categoryName: String,
    childIndex: Int,
    episodeIndex: Int,
    route: (Screen) -> Unit,
    detailScreenViewModel: DetailScreenViewModel,
    onBackPressed: () -> Unit,
    upFocus: FocusRequester,
    showStartOverDialog: MutableState<Boolean>,
    isLoading: Boolean
) {
    // The button has to be present in buttonList: if it is missing, indexOf returns -1 and
    // indexing itemFocusRequesters with it throws.
    val buttonIndex = buttonList.indexOf(detailScreenButton)
    // Held as State so the focus actions read the focused index and the loaded detail when a key
    // is pressed, not the values they saw when they were built.
    val focusedIndex = rememberUpdatedState(focusedButtonIndex)
    val categoryDetailState = rememberUpdatedState(categoryDetail)
    // Buttons without format arguments use the plain resource; otherwise the arguments are spread
    // into the format, for example an argument list ["2"] fills a single placeholder.
    val text = if (detailScreenButton.formatArgs.isEmpty()) {
        stringResource(detailScreenButton.textRes)
    } else {
        stringResource(detailScreenButton.textRes, *detailScreenButton.formatArgs.toTypedArray())
    }
    val onClick = DetailButtonAction(
        viewModel, detailScreenButton, toastMsg, isToastVisible, childIndex, episodeIndex, route,
        detailScreenViewModel, selectedItem, showStartOverDialog, categoryDetailState, categoryName
    )
    // onKeyDown sends btnFocusPrevious to up, btnFocusNext to down, btnOK to centre and
    // btnBackPressed to back, with each press consumed.
    SecondaryButton(
        modifier = Modifier
            .focusRequester(itemFocusRequesters[buttonIndex])
            .onKeyDown(
                btnFocusPrevious = FocusPreviousAction(focusedIndex, itemFocusRequesters, upFocus),
                btnFocusNext = FocusNextAction(focusedIndex, buttonList, itemFocusRequesters),
                btnOK = onClick,
                btnBackPressed = BackButtonAction(onBackPressed)
            ),
        onClick = onClick,
        onFocused = SelectItemAction(detailScreenViewModel, buttonIndex),
        text = text,
        iconRes = detailScreenButton.iconId,
        selectedIconRes = detailScreenButton.focusedIconId,
        isLoading = isLoading
    )
    // The fixed gap after every button spaces the list evenly, the last button included.
    Spacer(modifier = Modifier.height(12.scaledHeightDp()))
}
