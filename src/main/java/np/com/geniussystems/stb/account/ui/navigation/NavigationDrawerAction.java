/*
 * Captures a route, the app view model, a navigation controller, a drawer controller, an index and
 * a state object. When invoked with no arguments, it passes all six in that order to
 * TVNavigationDrawerKt.navigateToDrawerItem and returns the result.
 */
package np.com.geniussystems.stb.account.ui.navigation;

import androidx.compose.runtime.e0_2;
import androidx.navigation.p_2;

import drawer.DrawerController;

import kotlin.jvm.functions.Function0;

import np.com.geniussystems.stb.account.ui.AppViewModel;

public final class NavigationDrawerAction implements Function0 {
    public final String route;
    public final AppViewModel viewModel;
    public final p_2 navController;
    public final DrawerController drawerController;
    public final int index;
    public final e0_2 state;

    public NavigationDrawerAction(String route, AppViewModel viewModel, p_2 navController, DrawerController drawerController, int index, e0_2 state) {
        this.route = route;
        this.viewModel = viewModel;
        this.navController = navController;
        this.drawerController = drawerController;
        this.index = index;
        this.state = state;
    }

    /**
     * All fields are final, so every invoke repeats the same navigation; a different route or
     * index needs a new action object.
     */
    @Override
    public final Object invoke() {
        return TVNavigationDrawerKt.navigateToDrawerItem(this.route, this.viewModel, this.navController, this.drawerController, this.index, this.state);
    }
}
