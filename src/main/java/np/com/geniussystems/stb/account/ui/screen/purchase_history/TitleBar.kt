/*
 * Draws a purchase-history screen title as one full-width white line in the app's title style.
 */
package np.com.geniussystems.stb.account.ui.screen.purchase_history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import dimens.scaledDp
import theme.appFontFamily
import theme.appTypography

/** The title line above the purchase history's list (PurchaseHistorySingletons). */
@Composable
fun TitleBar(title: String) {
    // copy keeps every other title style setting and swaps only the font family; the 12 of bottom
    // padding passes through scaledDp like the other sizes here.
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(bottom = scaledDp(12)),
        color = Color.White,
        style = appTypography().title.copy(fontFamily = appFontFamily),
    )
}
