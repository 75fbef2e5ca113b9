/*
 * Draws a focusable TV button with a label and an optional icon pair, or a same-height shimmer
 * placeholder while isLoading is true. Focus is read into local state by onFocusChanged, and that
 * state drives the background color, the icon choice and the icon and text colors. A
 * LaunchedEffect calls onFocused when focus is gained, and focused styling takes precedence over
 * selected styling.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import dimens.scaledHeightDp
import dimens.scaledSp
import dimens.scaledWidthDp
import theme.AppColors
import theme.AppTypography

@Composable
fun SecondaryButton(
    modifier: Modifier,
    onClick: () -> Unit,
    onFocused: () -> Unit,
    text: String,
    iconRes: Int? = null,
    selectedIconRes: Int? = null,
    isLoading: Boolean = false,
    isSelected: Boolean = false,

) {
    val interactionSource = remember { MutableInteractionSource() }
    // The state is remembered above the loading branch, so its value stays in place when the
    // button switches to the shimmer and back.
    var isFocused by remember { mutableStateOf(false) }


    // This LaunchedEffect will trigger the onFocused callback whenever 'isFocused' becomes true.
    LaunchedEffect(isFocused) {
        // The effect is keyed on isFocused, so staying focused across recompositions calls
        // onFocused only once, while losing focus and gaining it again calls it a second time.
        if (isFocused) {
            onFocused()
        }
    }

    //This Shimmer while data is loading .
    if(!isLoading){

    Box(
        modifier = modifier.height( scaledHeightDp(48)),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = when {
                        // Focus is checked first, so a button that is both selected and focused
                        // shows the focused background.
                        isFocused -> AppColors.focusedBackground()
                        isSelected -> AppColors.selectedBackground()
                        else -> AppColors.buttonBackground()
                    },
                    shape = RoundedCornerShape(scaledWidthDp(12))
                )
                .padding(start =scaledWidthDp(16))
                .onFocusChanged { focusState ->
                    isFocused = focusState.isFocused
                }
                .focusable(interactionSource = interactionSource),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the selected icon while focused or selected
                if (iconRes != null && selectedIconRes != null) {
                    Icon(
                        painter = if (isFocused || isSelected) {
                            painterResource(id = selectedIconRes)
                        } else {
                            painterResource(id = iconRes)
                        },
                        contentDescription = "Sample Image",
                        modifier = Modifier.height(scaledHeightDp(18)).width(scaledWidthDp(18)),
                        tint = if (isFocused || isSelected) AppColors.highlightedContent() else AppColors.content(),

                        )
                    Spacer(modifier = Modifier.width(scaledWidthDp(12)))
                }
                // The text color follows the same focused-or-selected rule as the icon tint.
                Text(
                    text = text,
                    lineHeight = 24f.scaledSp(),
                    letterSpacing = 0.15f.scaledSp(),
                    style = AppTypography.current().labelLarge.copy(

                        color = if (isFocused || isSelected) AppColors.highlightedContent() else AppColors.content(),

                        )
                )
            }
        }
    }
}else
    {
        // The placeholder fills the width at the same scaled 48 height but uses an unscaled 12.dp
        // corner radius.
        shimmerEffect(modifier = Modifier.height( scaledHeightDp(48)).fillMaxWidth(),
            shape = RoundedCornerShape(12.dp))
    }
}
