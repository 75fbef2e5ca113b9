/*
 * Draws a focusable rounded button with an optional icon and a label, or a loading placeholder of
 * the same height in its place. Focus is kept in local state that picks the background, icon, tint
 * and text color, with focus winning over the active flag. A launched effect tells the caller each
 * time the button gains focus.
 */
package np.com.geniussystems.stb.account.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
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
import dimens.heightDp
import dimens.scaledSp
import dimens.widthDp
import theme.BTypography
import theme.darkWhite
import theme.lightWhite
import theme.primaryDark
import theme.secondaryLight
import theme.tealBlack

@Composable
fun SecondaryButton(
    modifier: Modifier,
    onClick: () -> Unit,
    onFocused: () -> Unit,
    text: String,
    @DrawableRes icon:Int?=null,
    @DrawableRes focusedIcon:Int?=null,
    isLoading: Boolean = false ,
    isActive: Boolean = false ,
) {

    val interactionSource = remember { MutableInteractionSource() }
    // Set only by onFocusChanged below, and false at first, so the first draw uses the active or
    // idle colors.
    var isFocused by remember { mutableStateOf(false) }
    // Keyed on isFocused, so the effect restarts on every focus change but calls onFocused only
    // when focus is gained.
    LaunchedEffect(isFocused) {
        if (isFocused) {
            onFocused()
        }
    }

    // While loading, the placeholder fills the full width instead of using the caller's modifier.
    if (isLoading) {

        LoadingPlaceholder(
            modifier = Modifier
                .height(48.heightDp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.widthDp)
        )

        // Returning here creates no focus target, so the button can't take focus while loading.
        return
    }


    Box(
        modifier = modifier
            .height(48.heightDp)
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = if (isFocused) secondaryLight else if (isActive) lightWhite else darkWhite,
                    shape = RoundedCornerShape(12.widthDp)
                )
                .padding(PaddingValues(start = 16.widthDp))
                .onFocusChanged { isFocused = it.isFocused }
                .focusable(interactionSource = interactionSource)

        ) {

            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Absolute.Left,
                verticalAlignment = Alignment.CenterVertically,
            )
            {
               // The icon is drawn only when both resources are given; with just one, the row
               // shows the text alone.
               if(icon!=null && focusedIcon!=null){
                   Icon(
                       painter = painterResource(id = if(isFocused || isActive) focusedIcon else icon),
                       contentDescription = "Sample Image",
                       modifier = Modifier
                           .height(18.heightDp)
                           .width(18.widthDp),
                       tint = if (isFocused) primaryDark else if(isActive) primaryDark else tealBlack
                   )
                   Spacer(modifier = Modifier.width(12.widthDp))
               }

                // Uses the same color rule as the icon tint: primaryDark when focused or active,
                // tealBlack otherwise.
                Text(
                    text =text,
                    lineHeight = 24f.scaledSp(),
                    letterSpacing = 0.15f.scaledSp(),
                    style =    BTypography().bodyMedium.copy(
                    color = if (isFocused) primaryDark else if (isActive) primaryDark else tealBlack
                ))
            }


        }
    }
}
