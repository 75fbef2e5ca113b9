/*
 * Draws a video seek bar that grows taller when focused and then shows a round thumb and, if a
 * bitmap is given, a preview image above it. Focus is read from an interaction source. On gaining
 * focus the bar requests focus, copies the current playback progress into a local seek value and
 * calls state.seekTo(4). D-pad left and right then move that local value and report it through
 * onSeek; down, enter and back go to their callbacks.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import android.graphics.Bitmap
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import dpad.handleDPadKeyEvents
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState

@Composable
fun VideoControllerProgressBar(
    progress: Float,
    onSeek: (Float, Key) -> Unit,
    state: VideoPlayerState,
    focusRequester: FocusRequester,
    onFocusNext: () -> Unit,
    bitmap: Bitmap?,
    onSeekThumbFocused: () -> Unit,
    onResume: () -> Unit,
    onBack: () -> Unit,
) {
  val interactionSource = remember { MutableInteractionSource() }
  val isFocused by interactionSource.collectIsFocusedAsState()

  // Height animates between 4.dp unfocused and 8.dp focused, and the strokes and thumb below scale
  // from this height.
  val animatedHeight by animateDpAsState(
    targetValue = 4.dp * (if (isFocused) 2f else 1f),
    label = "progress height animation"
  )


  // Local seek position in 0..1, used only while focused. It is overwritten from progress on each
  // focus gain, so key presses step from where playback stood at that moment.
  var seekProgress by remember {
    mutableFloatStateOf(0f)
  }

  // Keyed on isFocused, so it reruns on every focus change, but only a gain of focus does
  // anything.
  LaunchedEffect(isFocused) {
    if (isFocused) {
      focusRequester.requestFocus()
      seekProgress = progress
      state.seekTo(4)
    }
  }

  // Unfocused, the bar follows external playback progress; focused, it shows the user's pending
  // seek position.
  val currentProgress = if (isFocused) seekProgress else progress

  val density = LocalContext.current.resources.displayMetrics.density

  // The preview is 180 by 120 dp converted to pixels, so density 2 gives 360 by 240 px; with no
  // bitmap both are 0.
  val bitmapWidthPx = if (bitmap != null) 180 * density else 0f
  val bitmapHeightPx = if (bitmap != null) 120 * density else 0f

  Row {
    Canvas(
      modifier = Modifier
        .handleDPadKeyEvents(
          onLeft = {
            seekProgress = (seekProgress - 0.01f).coerceAtLeast(0f)
            onSeek(seekProgress, Key.DirectionLeft)
          },
          onRight = {
            seekProgress = (seekProgress + 0.01f).coerceAtMost(1f)
            onSeek(seekProgress, Key.DirectionRight)
          },
          onDown = { onFocusNext() },
          onEnter = { onResume() },
          onBack = { onBack() },
        )
        .weight(1f)
        .height(animatedHeight)
        .padding(PaddingValues(horizontal = 56.dp))
        .focusable(interactionSource = interactionSource)
        .onGloballyPositioned { }
    ) {
      // Focused, the stroke is height / 1.5 while the thumb diameter is 1.5 × height, so the thumb
      // is wider than the track.
      val yCenter = size.height / 2
      val progressBarGray = Color(0x99D9D9D9)
      drawLine(
        color = progressBarGray,
        start = Offset(0f, yCenter),
        end = Offset(size.width, yCenter),
        strokeWidth = if (isFocused) size.height / 1.5f else size.height,
        cap = StrokeCap.Round
      )
      val progressBarAccentColor = Color(0xFF1688D2)
      // The filled part ends at width times the clamped progress: 0.25 on a 400 px bar ends at 100
      // px.
      drawLine(
        color = progressBarAccentColor,
        start = Offset(0f, yCenter),
        end = Offset(size.width * currentProgress.coerceIn(0f, 1f), yCenter),
        strokeWidth = if (isFocused) size.height / 1.5f else size.height,
        cap = StrokeCap.Round
      )

      if (isFocused) {
        val thumbDiameter = size.height * 1.5f
        val thumbRadius = thumbDiameter * 0.5f
        val thumbX = size.width * currentProgress.coerceIn(0f, 1f)
        drawCircle(
          color = progressBarAccentColor,
          radius = thumbRadius,
          center = Offset(thumbX, yCenter)
        )
        // The preview is centered on the thumb and its bottom edge sits one thumb diameter above
        // the center line. It is not clamped, so with thumbX 100 and width 360 its left edge is at
        // -80.
        if (bitmap != null) {
          // Thumbnail preview centered above the thumb, clipped to rounded corners
          val topLeft = IntOffset(
            (thumbX - bitmapWidthPx * 0.5f).toInt(),
            (yCenter - thumbDiameter - bitmapHeightPx).toInt()
          )
          val intSize = IntSize(bitmapWidthPx.toInt(), bitmapHeightPx.toInt())
          val path = Path().apply {
            addRoundRect(
              roundRect = RoundRect(
                left = topLeft.x.toFloat(),
                top = topLeft.y.toFloat(),
                right = topLeft.x + intSize.width.toFloat(),
                bottom = topLeft.y + intSize.height.toFloat(),
                cornerRadius = CornerRadius(12f, 12f),
              )
            )
          }
          // Clipping to the 12 px rounded rectangle gives the drawn image its rounded corners.
          clipPath(path) {
            drawImage(
              image = bitmap.asImageBitmap(),
              dstOffset = topLeft,
              dstSize = intSize
            )
          }

        }
      }
    }
  }
}
