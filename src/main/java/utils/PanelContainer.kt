package utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The frame of one column of a settings panel: as tall as the panel. */
@Composable
fun PanelContainer(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxHeight()) {
        content()
    }
}
