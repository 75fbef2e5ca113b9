package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dimens.scaledHeight

/**
 * Gives a row of cards its height: the cards keep their aspect ratio, so their width follows from
 * it (96 design units tall, a 16:9 card about 170 wide).
 */
@Composable
fun RowContainer(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().height(scaledHeight(96))) {
        content()
    }
}
