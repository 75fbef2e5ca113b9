/*
 * Draws the message of a CineToast as white text on a dark, rounded, slightly see-through panel,
 * placed inside a Box by the caller's alignment.
 */
package np.com.geniussystems.android.stb.nettvprime.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The content of a CineToast: the message on a dark rounded panel, placed by the given alignment. */
object CineToastUtil {
    @Composable
    fun setView(message: String, alignment: Alignment) {
        Box(contentAlignment = alignment) {
            Text(
                text = message,
                color = Color.White,
                modifier = Modifier
                    .background(Color(0xE6202020), RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            )
        }
    }
}
