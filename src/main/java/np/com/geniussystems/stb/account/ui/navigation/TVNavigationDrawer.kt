/*
 * Builds a collapsible side navigation drawer for a D-pad driven Compose screen.
 * TVNavigationDrawer finds the selected tab from the current navigation route, makes one
 * FocusRequester per tab and lays out a NavigationDrawerItem for each, animating the column width
 * from the view model's drawer mode. Focusing an item opens the drawer and navigates to its route.
 * Right closes the drawer and hands focus to a screen requester held in AppViewModel, and up and
 * down move focus between items by index. Two private observers give the first item focus on entry
 * and restore drawer focus whenever the view model's dialogVisibility flag turns true.
 */
package np.com.geniussystems.stb.account.ui.navigation

import androidx.activity.ComponentActivity
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import tabs.Tab

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import np.com.geniussystems.stb.account.ui.AppViewModel
import np.com.geniussystems.stb.account.ui.screen.purchase_history.PurchaseHistoryType
import np.com.geniussystems.stb.account.ui.screen.purchase_history.PurchaseHistoryViewModel

import theme.DrawerItemFocusedBackground
import theme.DrawerItemSelectedBackground
import theme.appTypography

import dpad.handleDPadKeyEvents
import dimens.scaledHeightDp
import dimens.scaledWidthDp

/**
 * Runs its effect once, when this first enters composition, so focus goes to the first drawer item
 * rather than the route's item; with no items firstOrNull is null and nothing is requested.
 */
@Composable
private fun ObserveOnUnit(
    drawerItemFocusRequester: List<FocusRequester>,
    selectedIndex: Int
) {
    //Request focus on the first item once
    LaunchedEffect(Unit) {
        drawerItemFocusRequester.firstOrNull()?.requestFocus()
    }
}

/**
 * Keyed on the boolean flag, so the effect reruns only when the value changes; writing false back
 * after taking focus lets the next true trigger it again.
 */
@Composable
private fun ObserveOnNavbarFocused(
    model: AppViewModel,
    drawerItemFocusRequester: List<FocusRequester>,
    selectedIndex: Int
) {
    //Request focus on nav bar focus changes
    val navbarFocused by model.dialogVisibility.collectAsState()
    LaunchedEffect(navbarFocused) {
        if (navbarFocused && drawerItemFocusRequester.isNotEmpty()) {
            // A negative index falls back to 0, e.g. -1 focuses the first item.
            drawerItemFocusRequester[selectedIndex.takeIf { it > -1 } ?: 0].requestFocus()
            model.dialogVisibility.value = false
        }
    }
}

@Composable
fun TVNavigationDrawer(
    navController: NavHostController,
    drawerItems: List<Tab>
) {
    // The hosting context must be a ComponentActivity, otherwise this cast throws.
    val context = LocalContext.current as ComponentActivity
    val model = hiltViewModel<AppViewModel>()
    // Remembered without a key, so the requesters are created once and index-match drawerItems as
    // it was at first composition.
    val drawerItemFocusRequester = remember { drawerItems.map { FocusRequester() } }
    // Scoped to the activity rather than the navigation entry, so the purchase history type read
    // in onUnfocused lives as long as the activity.
    val purchaseHistoryViewModel: PurchaseHistoryViewModel = hiltViewModel(viewModelStoreOwner = context)

    val currentNavBackStackEntry = navController.currentBackStackEntryAsState()
    val currentRoute = currentNavBackStackEntry.value?.destination?.route
    // A route missing from the tabs gives -1 from indexOfFirst, which becomes 0.
    val selectedIndex = drawerItems.indexOfFirst { it.route == currentRoute }.takeIf { it > -1 } ?: 0

    // Properly manage focused item index with a mutable state that will trigger recomposition
    val focusedItemIndex = remember { mutableIntStateOf(0) }
    val drawerMode by model.drawerModeFlow.collectAsState()

    // Ensure we have animation for width
    val sidebarWidth by animateDpAsState(
        targetValue = scaledWidthDp(drawerMode.width),
        animationSpec = model.animationSpec,
        label = ""
    )

    ObserveOnUnit(drawerItemFocusRequester, selectedIndex)
    ObserveOnNavbarFocused(model, drawerItemFocusRequester, focusedItemIndex.intValue)

    Column(
        modifier = androidx.compose.ui.Modifier
            .width(sidebarWidth)
            .fillMaxHeight()
            .padding(horizontal = scaledWidthDp(16), vertical = scaledHeightDp(16))
    ) {
        Spacer(modifier = androidx.compose.ui.Modifier.size(scaledHeightDp(80)))
        drawerItems.forEachIndexed { index, navItem ->
            val isCurrentScreen = currentRoute == navItem.route
            val focusRequester = drawerItemFocusRequester[index]

            NavigationDrawerItem(
                navItem = navItem,
                drawerMode = drawerMode,
                isSelected = isCurrentScreen,
                onFocused = {
                    if (currentRoute != null) {
                        model.openDrawer()
                        if (currentRoute != navItem.route) {
                            // Navigation happens on focus, not on click, so moving through items
                            // switches screens; launchSingleTop avoids stacking a second copy of
                            // the same destination.
                            navController.navigate(navItem.route) { launchSingleTop = true }
                        }
                        focusedItemIndex.intValue = index
                    }
                },
                onUnfocused = {
                    model.closeDrawer()
                    if(currentRoute != null) {
                        // Maps each route to the requester for that screen; routes not listed get
                        // no focus request, and purchase history in PAY mode is skipped, though
                        // the drawer still closes.
                        when (currentRoute) {
                            "my_stb" -> model.firstFocusRequester.requestFocus()
                            "purchase_history" -> if (purchaseHistoryViewModel.type.value != PurchaseHistoryType.PAY) {
                                model.secondFocusRequester.requestFocus()
                            }

                            "packages" -> model.fourthFocusRequester.requestFocus()
                            "my_info" -> model.thirdFocusRequester.requestFocus()
                        }
                    }
                },
                focusRequester = focusRequester,
                navController = navController,
                onKeyEventUpDown = { key ->
                    when (key) {
                        // Focus stops at the ends of the list with no wrap-around; for example,
                        // Down on the last item does nothing. Left has no branch and is ignored.
                        Key.DirectionDown -> {
                            if (index < drawerItems.size - 1) drawerItemFocusRequester[index + 1].requestFocus()
                        }
                        Key.DirectionUp -> {
                            if (index > 0) drawerItemFocusRequester[index - 1].requestFocus()
                        }
                        Key.DirectionRight -> {
                            drawerItemFocusRequester[index].requestFocus()
                        }
                        // Launched in the view model's scope, so the emission is not tied to this
                        // composition.
                        Key.Back -> {
                            model.viewModelScope.launch {
                                model.emitRetry()
                            }
                        }
                    }
                }
            )

            Spacer(modifier = androidx.compose.ui.Modifier.height(scaledHeightDp(8)))
        }
    }
}

/**
 * Draws one drawer row: icon always, label only when the drawer is open, with a background based
 * on selection and focus.
 */
@Composable
fun NavigationDrawerItem(
    navItem: Tab,
    drawerMode: DrawerMode = DrawerMode.CLOSED,
    isSelected: Boolean,
    onFocused: () -> Unit,
    onUnfocused: () -> Unit,
    focusRequester: FocusRequester,
    navController: NavHostController,
    onKeyEventUpDown: (Key) -> Unit
) {
    var isFocused by remember { mutableStateOf(false) }
    var isLabelVisible by remember { mutableStateOf(false) }

    // Handle label visibility changes when drawer state changes
    LaunchedEffect(drawerMode) {
        // Shows the label 200 ms after the mode becomes OPEN; a mode change during the delay
        // cancels this effect, so a quick open-then-close never shows it.
        if (drawerMode == DrawerMode.OPEN) {
            delay(200)
            isLabelVisible = true
        } else {
            isLabelVisible = false
        }
    }

    val interactionSource = remember { MutableInteractionSource() }
    // Focus alone adds no highlight: a focused but unselected row stays transparent, while a
    // selected row switches between the focused and selected colours.
    val background = when {
        isSelected && isFocused -> DrawerItemFocusedBackground // Full highlight when selected and focused
        isSelected -> DrawerItemSelectedBackground // Subtle highlight when selected but not focused
        else -> Color.Transparent
    }

    // Right clears the local focus flag and calls onUnfocused without moving focus itself; left,
    // up, down and back are forwarded to onKeyEventUpDown as keys.
    Row(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .onFocusChanged {
                // onFocusChanged sits before focusable so it observes that node's focus. isFocused
                // follows the node's focus whichever key moves it.
                isFocused = it.hasFocus
                // onFocused fires only when focus is gained; losing focus just updates isFocused.
                if (it.hasFocus) {
                    onFocused()
                }
            }
            .focusRequester(focusRequester)
            .focusable(interactionSource = interactionSource)
            .handleDPadKeyEvents(
                onLeft = {
                    onKeyEventUpDown(Key.DirectionLeft)
                },
                onRight = {
                    isFocused = false
                    onUnfocused()
                },
                onUp = {
                    onKeyEventUpDown(Key.DirectionUp)
                },
                onDown = {
                    onKeyEventUpDown(Key.DirectionDown)
                },
                onBack = {
                    onKeyEventUpDown(Key.Back)
                }
            )
            .background(
                color = background,
                shape = RoundedCornerShape(16)
            )
            .padding(
                horizontal = scaledWidthDp(12),
                vertical = scaledHeightDp(12)
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon is tinted black only for the selected tab, regardless of focus, and
        // navItem.icon must be a vector drawable resource id.
        Icon(
            imageVector = ImageVector.vectorResource(id = navItem.icon),
            contentDescription = navItem.title,
            modifier = androidx.compose.ui.Modifier
                .size(scaledHeightDp(20)),
            tint = if (isSelected) Color.Black else Color.Gray
        )

        // The spacer and text are added only together, so the closed drawer shows icons alone with
        // no trailing gap.
        if (isLabelVisible) {
            Spacer(modifier = androidx.compose.ui.Modifier.width(scaledWidthDp(8)))
            Text(
                text = navItem.title,
                style = appTypography().bodyLarge.copy(
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.0.sp
                ),
                color = if (isSelected) Color.Black else Color.Gray
            )
        }
    }
}
