/*
 * Draws the featured item's logo area, in one of three forms. When not loading, it shows the logo
 * string as a single line of text, or a bundled placeholder image when the string is null. While
 * loading, it shows a shimmer bar followed by a spacer. Sizes come from scaledHeightDp, so they
 * follow the app's screen scaling.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text

import np.com.geniussystems.android.mobile.iptv.R
import theme.appDarkTextColor
import theme.appTypography

import np.com.geniussystems.android.stb.nettvprime.ui.components.shimmerEffect
import dimens.scaledHeightDp

@Composable
fun FeaturedContentLogo(
    logo: String? = null,
    isLoading: Boolean = false,
) {
    if (!isLoading) {
        // The fixed scaled height of 40 comes first in the chain, so it limits the box before the
        // intrinsic-height modifier is applied.
        Box(
            modifier = Modifier
                .height(scaledHeightDp(40))
                .height(IntrinsicSize.Max)
        ) {
            // Logo text, or the default image when there is none
            logo?.let {
                // Only a null logo falls through to the image; any non-null string, including a
                // blank one, is rendered here, cut to one line with an ellipsis.
                Text(
                    text = logo,
                    style = appTypography().titleLarge.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                    color = appDarkTextColor.copy(alpha = .8f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxSize()
                )
            } ?: run {
                // The content description comes from a string resource, so accessibility services
                // can still describe the placeholder.
                Image(
                    painter = painterResource(R.drawable.logo_placeholder),
                    contentDescription = stringResource(R.string.logo_description),
                )
            }

        }
    } else {
        // Loading placeholder
        Column {
            // The shimmer fills the width available to the Column, because no width is fixed here.
            shimmerEffect(
                modifier = Modifier
                    .height(scaledHeightDp(32))
                    .fillMaxWidth(),
                shape = RoundedCornerShape(12.dp)
            )
            // The 32-unit shimmer plus this 8-unit gap add up to the same nominal 40 units as the
            // loaded Box.
            Spacer(modifier = Modifier.height(scaledHeightDp(8)))
        }
    }
}
