package tabs

import androidx.annotation.DrawableRes

/**
 * One drawer entry of the account app: its title, the NavHost route it opens and its icon.
 */
data class Tab(
    val title: String,
    val route: String,
    @DrawableRes val icon: Int,
)
