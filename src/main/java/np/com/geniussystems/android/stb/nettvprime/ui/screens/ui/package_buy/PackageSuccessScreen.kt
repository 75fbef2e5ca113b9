/*
 * Shows a confirmation screen after a package purchase: a blurred background image with a check
 * icon on top, a message naming the package, a hint, and one button. The button is the screen's
 * only focusable element. A launched effect waits, then moves focus to the button. Focus changes
 * set a local flag that switches the button's background and text colours. Pressing or clicking
 * the button calls onClicked.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.package_buy

import android.graphics.BitmapFactory
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import np.com.geniussystems.android.stb.nettvprime.ui.components.BlurImage
import np.com.geniussystems.android.stb.nettvprime.ui.components.LegacyBlurImage
import np.com.geniussystems.android.stb.nettvprime.utils.keyHandler
import dimens.scaledHeightDp
import dimens.scaledWidthDp
import np.com.geniussystems.android.mobile.iptv.R
import theme.AppColors
import theme.AppTypography
import theme.scaledTypography
import timing.delayBeforeFocus

@Composable
fun PackageSuccessScreen(
    packageName: String?,
    onClicked: ()->Unit
) {
    // Shared by the launched effect and the button's modifier chain, which attaches it through
    // focusRequester, so the effect's requestFocus lands on that button.
    val startWatchingFocusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    // Drives both the button's background and its text colour; it is set only from onFocusChanged,
    // so both show the unfocused colours until focus arrives.
    var isFocussed by remember { mutableStateOf<Boolean>(false) }
    // Decoded from the drawable resource and passed to whichever blur component the API check
    // below selects.
    val bitmap = BitmapFactory.decodeResource(LocalContext.current.resources, R.drawable.success_background)

    // Keyed on Unit, so it runs once when the screen enters composition rather than on every
    // recomposition; delayBeforeFocus runs before requestFocus.
    LaunchedEffect(Unit) {
        delayBeforeFocus()
        startWatchingFocusRequester.requestFocus()
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .height(scaledHeightDp(150))
                    .width(scaledWidthDp(150)),
                contentAlignment = Alignment.Center
            ) {
                // Modifier.blur only takes effect from Android 12 (API 31)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    // Below API 31 the legacy component receives the bitmap and a radius value
                    // directly, since it cannot rely on a blur modifier.
                    LegacyBlurImage(bitmap, 25f)
                } else {
                    // On API 31 and above the blur is a modifier of 15 dp on both axes, filling
                    // the 150 by 150 scaled box.
                    BlurImage(bitmap, Modifier.fillMaxSize().blur(15.dp, 15.dp))
                }

                // Tick Icon
                Icon(imageVector = Icons.Default.Check, contentDescription = "",
                    modifier = Modifier.height(scaledHeightDp(60)).width(scaledWidthDp(60)),
                    tint = AppColors.white)
            }

            Spacer(modifier = Modifier.height(scaledHeightDp(40)))

            //Success Message
            Text(text = stringResource(R.string.package_success_message, packageName ?: "-"),
                style = scaledTypography(AppTypography).titleLarge.copy(color = AppColors.onBackground))

            Spacer(modifier = Modifier.height(scaledHeightDp(8)))

            //Ok Hint
            Text(text = stringResource(R.string.package_success_hint),
                style = scaledTypography(AppTypography).bodySmall.copy(fontWeight = FontWeight.Bold))

            Spacer(modifier = Modifier.height(scaledHeightDp(40)))

            //Ok Button
            Box(modifier = Modifier
                .background(
                    color = if (isFocussed) AppColors.primary else AppColors.surface,
                    shape = RoundedCornerShape(8.dp))
                .keyHandler(
                    onPress = { onClicked.invoke() },
                    onClick = { onClicked.invoke() }, )
                .onFocusChanged { focusState -> isFocussed = focusState.isFocused }
                .focusRequester(startWatchingFocusRequester)
                .focusable(interactionSource = interactionSource)
                .padding(PaddingValues(horizontal = scaledWidthDp(24), vertical = scaledHeightDp(12)))
            ) {
                Text(text = stringResource(R.string.package_success_button),
                    color = if (isFocussed) AppColors.onPrimary else AppColors.onSurface,
                    style = scaledTypography(AppTypography).titleLarge)
            }
        }
    }
}
