/*
 * Draws a square 32-by-32 scaled icon button for the detail screen, or a same-sized shimmer
 * placeholder while isLoading is true. The drawable shown is whatever iconRes the caller passes,
 * so the caller decides which icon reflects the current state. Focus comes through the caller's
 * FocusRequester, and the left, down and back key callbacks go to handleKeys. onClick is forwarded
 * to the Button unchanged. A local isFocused flag, set by onFocusChanged, switches the icon tint
 * between the focused content color and the plain icon color.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.detail_screen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon

import np.com.geniussystems.android.stb.nettvprime.ui.components.shimmerEffect
import np.com.geniussystems.android.stb.nettvprime.utils.handleKeys
import dimens.scaledHeightDp
import dimens.scaledWidthDp

import theme.AppColors

/**
 * Only isLoading has a default, so every callback and the FocusRequester must be supplied. The
 * annotation marks iconRes as a drawable resource id.
 */
@Composable
fun LikeButton(
    isLoading: Boolean = false,
    focusRequester: FocusRequester,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    onLeft: () -> Unit,
    onDown: () -> Unit,
    onBack: () -> Unit
) {
    var isFocused by remember { mutableStateOf(false) }
    // Remembered so the same interaction source survives recomposition instead of being recreated
    // on each frame.
    val interactionSource = remember { MutableInteractionSource() }

    // As with the loaded state, the FocusRequester is attached only when not loading, so focus
    // requests should wait until isLoading is false.
    if (isLoading) {
        shimmerEffect(
            modifier = Modifier
                .height(scaledHeightDp(32))
                .width(scaledWidthDp(32)),
            shape = RoundedCornerShape(scaledWidthDp(40))
        )
    } else {
        // Zero content padding gives the full 32-by-32 area to the 16-by-16 icon. The
        // focus-related modifiers run before the size modifiers in this chain.
        Button(
            modifier = Modifier
                .focusable(interactionSource = interactionSource)
                .focusRequester(focusRequester)
                .onFocusChanged {
                    isFocused = it.isFocused
                }
                .handleKeys(
                    onLeft = onLeft,
                    onDown = onDown,
                    onBack = onBack,
                )
                .height(scaledHeightDp(32))
                .width(scaledWidthDp(32)),
            shape = ButtonDefaults.shape(
                shape = RoundedCornerShape(scaledWidthDp(40))
            ),
            colors = ButtonDefaults.colors(
                containerColor = AppColors.buttonContainer,
                focusedContainerColor = AppColors.buttonFocusedContainer
            ),
            contentPadding = PaddingValues(0.dp),
            onClick = onClick,
        ) {
            // The 2-unit top padding shifts the icon slightly downward within the button. Focused
            // state uses buttonFocusedContent, and unfocused state uses buttonIcon.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "Sample Image",
                modifier = Modifier
                    .padding(top = scaledHeightDp(2))
                    .height(scaledHeightDp(16))
                    .width(scaledWidthDp(16)),
                tint = if (isFocused) AppColors.buttonFocusedContent else AppColors.buttonIcon
            )
        }
    }
}
