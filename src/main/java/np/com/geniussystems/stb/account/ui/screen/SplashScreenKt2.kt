/*
 * Draws a static splash layout: a full-screen black box that centers a column holding the app
 * icon, a small gap and a bold white "MY ACCOUNT" title. The navController parameter is never
 * read, so this screen neither navigates nor waits on anything itself. Icon and gap sizes go
 * through scaledDp rather than raw dp values.
 */
package np.com.geniussystems.stb.account.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import dimens.scaledDp
import np.com.geniussystems.stb.account.AccountDrawableIds

@Composable
fun SplashScreen(navController: NavController) {
    // contentAlignment centers the whole column on both axes, while the column's own alignment
    // centers the icon and title against each other.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(AccountDrawableIds.appIcon),
                contentDescription = "App Icon",
                modifier = Modifier.size(60.scaledDp())
            )
            // The spacer gives 6 scaled units of vertical space between the icon and the title.
            Spacer(modifier = Modifier.size(6.scaledDp()))
            Text(
                text = "MY ACCOUNT",
                color = Color.White,
                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
