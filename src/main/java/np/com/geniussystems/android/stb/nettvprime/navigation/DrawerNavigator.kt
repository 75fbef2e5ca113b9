/*
 * Pairs a NavController with an optional Boolean callback for drawer navigation.
 */
package np.com.geniussystems.android.stb.nettvprime.navigation

import androidx.navigation.NavController

class DrawerNavigator(
    val navController: NavController,
    val onChanged: ((Boolean) -> Unit)? = null,
)
