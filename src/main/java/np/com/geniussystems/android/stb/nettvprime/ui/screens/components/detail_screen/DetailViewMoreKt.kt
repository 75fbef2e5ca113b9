/*
 * Draws a "view more" button for the detail screen, or a shimmer placeholder of the same 104-by-32
 * scaled size while isLoading is true. The button takes focus through the caller's FocusRequester
 * and hands the right, down and back key callbacks to handleKeys. Clicks are forwarded to onClick.
 * A local isFocused flag, fed by focus changes, picks the focused or unfocused content color for
 * both the label and the arrow icon. This keeps them in step with the container color that the
 * Button swaps on its own.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.detail_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

import np.com.geniussystems.android.stb.nettvprime.ui.components.shimmerEffect
import np.com.geniussystems.android.stb.nettvprime.utils.handleKeys
import dimens.scaledHeightDp
import dimens.scaledSp
import dimens.scaledWidthDp

import np.com.geniussystems.android.mobile.iptv.R

import theme.AppColors
import theme.AppTypography

/**
 * Every parameter except the FocusRequester has a default: callbacks default to no-ops and
 * isLoading defaults to false.
 */
@Composable
fun DetailViewMore(
    modifier: Modifier = Modifier,
    detailViewMoreFocusRequester: FocusRequester,
    onClick: () -> Unit = {},
    onDown: () -> Unit = {},
    onBack: () -> Unit = {},
    onRight: () -> Unit = {},
    isLoading: Boolean = false
) {
    // Remembered per call site and written only from onFocusChanged. It starts false, so the first
    // frame draws unfocused colors until focus actually arrives.
    var isFocused by remember { mutableStateOf(false) }

    // The placeholder copies the button's height, width and corner radius so the layout does not
    // jump when loading ends. The FocusRequester is attached only in the button branch, so callers
    // should request focus only after isLoading turns false.
    if (isLoading) {
        shimmerEffect(
            modifier = Modifier
                .height(scaledHeightDp(32))
                .width(scaledWidthDp(104)),
            shape = RoundedCornerShape(scaledWidthDp(40))
        )
    } else {
        // The same 40-unit corner radius as the shimmer keeps the loading and loaded shapes
        // identical. The 8-unit horizontal padding leaves room for the centered label and arrow
        // inside the fixed 104-unit width.
        Button(
            shape = ButtonDefaults.shape(shape = RoundedCornerShape(scaledWidthDp(40))),
            colors = ButtonDefaults.colors(
                containerColor = AppColors.buttonContainer,
                focusedContainerColor = AppColors.buttonFocusedContainer
            ),
            contentPadding = PaddingValues(
                horizontal = scaledWidthDp(8)
            ),
            modifier = Modifier
                .height(scaledHeightDp(32))
                .width(scaledWidthDp(104))
                .focusRequester(detailViewMoreFocusRequester)
                .handleKeys(
                    onRight = onRight,
                    onDown = onDown,
                    onBack = onBack
                )
                .onFocusChanged {
                    // Copying the focus state into isFocused triggers recomposition, which
                    // recolors the text and icon below. The Button's own focusedContainerColor
                    // handles the background independently.
                    isFocused = it.isFocused
                },
            onClick = { onClick() }
        ) {
            // fillMaxWidth plus center arrangement keeps the label and arrow centered as one group
            // inside the button, whatever the label's length.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label comes from the viewMore string resource. It uses the scaled base label
                // style, overridden with a scaled 11sp size and medium weight.
                Text(
                    text = stringResource(R.string.viewMore),
                    style = AppTypography.scaled(AppTypography.base).label
                        .copy(
                            color = if (!isFocused) AppColors.buttonContent else AppColors.buttonFocusedContent,
                            fontSize = scaledSp(11f),
                            fontWeight = FontWeight.Medium
                        )
                )
                // A 2-unit gap separates the label from the arrow.
                Spacer(
                    modifier = Modifier.width(scaledWidthDp(2))
                )
                // The auto-mirrored arrow flips direction in right-to-left layouts. It uses the
                // same focus color rule as the label, so both always change together.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "view more icon",
                    tint = if (!isFocused) AppColors.buttonContent else AppColors.buttonFocusedContent,
                    modifier = Modifier
                        .height(scaledHeightDp(12))
                        .width(scaledWidthDp(12))
                )
            }
        }
    }
}
