/*
 * Lists every screen destination as a data object under a sealed class, each holding one fixed
 * route string; because the class is sealed, a when over Screen can be exhaustive without an else
 * branch.
 */
package np.com.geniussystems.android.stb.nettvprime.data.model.screen

/**
 * Each of the fifteen routes shown is distinct.
 */
sealed class Screen(val route: String) {
    data object Detail : Screen("detail_screen")
    data object Error : Screen("error_screen")
    data object Home : Screen("home_screen")
    data object Main : Screen("main_screen")
    data object ViewMore : Screen("view_more")
    data object Movies : Screen("movies_screen")
    data object MyList : Screen("my_list")
    data object PackageBuy : Screen("package_buy_screen")
    data object PackageBuySuccess : Screen("package_buy_success_screen")
    data object Player : Screen("player_screen")
    data object Search : Screen("search_screen")
    data object Shows : Screen("shows_screen")
    data object EPayment : Screen("ePayment_screen")
    data object Splash : Screen("splash_screen")
    data object SeasonEpisodes : Screen("season_episodes_screen")
}
