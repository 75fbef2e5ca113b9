package np.com.geniussystems.stb.account.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Stands where a control is still loading: a plain grey block of the control's size and shape.
 */
@Composable
fun LoadingPlaceholder(modifier: Modifier, shape: Shape) {
    Box(modifier = modifier.clip(shape).background(Color.Gray.copy(alpha = 0.3f)))
}
