/*
 * Shows a full-screen confirmation after a package subscription: a blurred backdrop behind a green
 * check icon, the given title, a fixed thank-you line and one Go Back button. On first composition
 * a LaunchedEffect waits for awaitReady() and then moves focus to the button through a shared
 * FocusRequester. This lets the remote's select key press the button without any navigation first.
 * The button's focus state is copied into isFocused, which drives both its background and its text
 * colour.
 */
package unnamed

import android.graphics.BitmapFactory
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import np.com.geniussystems.stb.account.ui.component.BlurImage
import np.com.geniussystems.stb.account.ui.component.LegacyBlurImage
import theme.AppColors
import theme.DefaultTypeScale
import theme.appTypography
import androidx.compose.foundation.combinedClickable
import dimens.scaledHeight
import dimens.scaledWidth
import utils.awaitReady

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun PackageSuccessScreen(
    title: String?,
    onClicked: () -> Unit
) {
    // Attached to the Go Back box below. The LaunchedEffect calls requestFocus on it after the
    // screen has been composed.
    val startWatchingFocusRequester = remember { FocusRequester() }
    val buttonInteractionSource = remember { MutableInteractionSource() }
    // Written by onFocusChanged and read by the button's background and text colour, so every
    // focus change recomposes both.
    var isFocused by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The same decoded backdrop feeds whichever blur branch below matches the SDK level.
    val bitmap = BitmapFactory.decodeResource(context.resources, np.com.geniussystems.stb.account.R.drawable.blur_backdrop)

    // Keyed on Unit, so it runs once when the screen enters composition and is not restarted by
    // recompositions such as isFocused changes.
    LaunchedEffect(Unit) {
        awaitReady()
        startWatchingFocusRequester.requestFocus()
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .height(60.scaledHeight())
                    .width(60.scaledWidth()),
                contentAlignment = Alignment.Center
            ) {
                // Older releases have no Modifier.blur, so the bitmap is blurred directly.
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.S) {
                    // Below API 31 the radius 25f is passed to LegacyBlurImage as a plain number
                    // rather than applied through a modifier.
                    LegacyBlurImage(
                        bitmap = bitmap!!,
                        radius = 25f
                    )
                }else {
                    // From API 31 the blur comes from Modifier.blur with 15 dp on both axes, over
                    // an image that fills the 60-unit box.
                    BlurImage(
                        bitmap = bitmap!!,
                        modifier = Modifier
                            .fillMaxSize()
                            .blur(radiusX = 15.dp, radiusY = 15.dp),
                    )
                }

                // Drawn after the backdrop in the same centred Box, so it sits on top of the
                // blurred image.
                androidx.tv.material3.Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = "",
                    modifier = Modifier
                        .height(30.scaledHeight())
                        .width(30.scaledHeight()),
                    tint = Color.Green
                )
            }
            Spacer(modifier = Modifier.height(40.scaledHeight()))
            // title.toString() turns a null title into the literal text "null".
            androidx.tv.material3.Text(text = title.toString(),
                style = appTypography(DefaultTypeScale).headline.copy(color = AppColors.titleText))
            Spacer(modifier = Modifier.height(12.scaledHeight()))
            androidx.tv.material3.Text(text = "Package subscribed successfully. Thank you.",
                style = appTypography(DefaultTypeScale).body.copy(
                    color = AppColors.bodyText,
                    fontWeight = FontWeight.Bold
                ))
            Spacer(modifier = Modifier.height(40.scaledHeight()))
            // The only focusable element on the screen. combinedClickable sends both a normal
            // press and a long press to onClicked. Because background comes before padding in the
            // chain, the colour fills the padded area too.
            Box(
                modifier = Modifier
                    .background(
                        if (isFocused) AppColors.focused else AppColors.unfocused,
                        shape = RoundedCornerShape(12)
                    )
                    .combinedClickable(
                        onClick = { onClicked() },
                        onLongClick = { onClicked() }
                    )
                    .onFocusChanged { state ->
                        isFocused = state.hasFocus
                    }
                    .focusRequester(startWatchingFocusRequester)
                    .focusable(interactionSource = buttonInteractionSource)
                    .padding(
                        horizontal = 24.scaledWidth(),
                        vertical = 12.scaledHeight()
                    )
            ) {
                // The text colour switches with isFocused so it stays readable against both the
                // focused and the unfocused background.
                androidx.tv.material3.Text(
                    text = "Go Back",
                    color = if (isFocused) AppColors.background else AppColors.darkTextGrey,
                    style = appTypography(DefaultTypeScale).headline
                )
            }
        }
    }
}
