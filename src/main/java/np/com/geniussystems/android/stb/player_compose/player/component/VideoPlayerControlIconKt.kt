/*
 * Builds a round, focusable icon button for the video player controls. One remembered interaction
 * source feeds both the Surface and the focused flag, so a single focus state drives the focused
 * colours and the swap to the focused icon. Gaining focus calls state.show(), and pressing up or
 * the system navigation up key calls state.showControls() and consumes that key. The selected flag
 * dims the colours and keeps the plain icon even while focused.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import android.view.KeyEvent
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.onKeyEvent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.LocalContentColor
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import dimens.scaledHeightDp
import dimens.scaledWidthDp
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerViewModel

@Composable
internal fun VideoPlayerControlsIcon(
    modifier: Modifier = Modifier,
    state: VideoPlayerState,
    enabled: Boolean,
    icon: ImageVector,
    focusedIcon: ImageVector,
    contentDescription: String? = null,
    onClick: () -> Unit = {},
    selected: Boolean = false
) {
    // It is remembered so the same source survives recomposition; a new source on each pass would
    // lose the collected focus state.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val viewModel: VideoPlayerViewModel = viewModel()
    // Recomposes whenever the Surface reports gaining or losing focus through the shared source.
    val focused by interactionSource.collectIsFocusedAsState()
    // When selected is true the button looks dimmed: gray content while unfocused and a
    // translucent white container while focused. Focus also scales the button to 105%.
    Surface(
        onClick = onClick,
        modifier = modifier
            .size(40.scaledHeightDp)
//        Use this surface component for each button so the UI input system can focus it
            .onFocusChanged {
                // Any arrival of focus, such as D-pad movement onto this button, calls show();
                // losing focus does nothing here.
                if (it.isFocused) {
                    state.show()
                }
            }
            .onKeyEvent {
                var returnVal = false
                // Only key-down actions are examined, so the matching key-up returns false and is
                // not consumed by this handler.
                when (it.nativeKeyEvent.action) {
                    KeyEvent.ACTION_DOWN -> {
                        when (it.nativeKeyEvent.keyCode) {
                            Key.DirectionUp.nativeKeyCode -> {
                                // Show the controls when the up key is pressed
                                state.showControls()
                                // Returning true marks this key-down as handled so it goes no
                                // further.
                                returnVal = true
                            }

                            KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP -> {
                                // System navigation up key also shows the controls
                                state.showControls()
                                returnVal = true
                            }

                            else -> {}
                        }
                    }
                }
                // Every other key or action returns false and is left unhandled here.
                returnVal
            },
        shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f),
            contentColor = if (!selected) Color.White else Color.Gray.copy(alpha = 0.5f),
            focusedContainerColor = if (!selected) Color.White else Color.White.copy(alpha = 0.2f),
            focusedContentColor = if (!selected) Color(0xFF303030) else Color.Gray.copy(alpha = 0.9f)
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        interactionSource = interactionSource
    ) {
        // The focused icon appears only when the button is focused and not selected. The tint
        // follows the Surface's current content colour.
        Icon(
            imageVector = if ((focused && !selected)) focusedIcon else icon,
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxSize()
                .focusable()
                .padding(8.scaledWidthDp),
            tint = LocalContentColor.current
        )
    }
}
