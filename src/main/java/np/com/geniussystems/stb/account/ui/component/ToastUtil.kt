/*
 * Shows a toast-style message as a composable. A full-screen Box places a fixed-size rounded Card
 * at the alignment the caller picks. The card holds a horizontal gradient behind a row made of a
 * white-tinted icon, a gap and the message text. All sizes go through responsiveDp,
 * responsiveWidthDp and responsiveSp rather than raw dp or sp values. Nothing here handles showing
 * or hiding the toast, so the caller decides when SetView is composed.
 */
package np.com.geniussystems.stb.account.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import dimens.responsiveDp
import dimens.responsiveSp
import dimens.responsiveWidthDp
import np.com.geniussystems.stb.account.AccountDrawableIds
import theme.toastGradientColor

/**
 * The object keeps no state and only groups the single composable below.
 */
object ToastUtil {


    /**
     * The card's height is fixed, so a long message gets no extra vertical room.
     */
    @Composable
    fun SetView(
        messageTxt: String,
        contentAlignment: Alignment
    ) {
            // The Box fills all available space and pads 16 on every side, so a contentAlignment
            // such as Alignment.BottomCenter puts the card at that screen edge, inset by the
            // padding.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(responsiveDp(16)),
                contentAlignment = contentAlignment
            ) {
                // The corner radius of 132 is over half the 64 height, so both ends are fully
                // rounded into a pill. Inside, the gradient's end x of Float.POSITIVE_INFINITY
                // stretches it across the box's full width, running from black on the left to
                // toastGradientColor on the right.
                Card(
                    modifier = Modifier
                        .width(responsiveWidthDp(556))
                        .height(responsiveDp(64)),
                    shape = RoundedCornerShape(responsiveDp(132)),

                    content = {
                        // Modern Gradient Card
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(
                                    Brush.linearGradient(
                                        colors =
                                            listOf(
                                                Color.Black,
                                                toastGradientColor
                                            )
                                        ,
                                        start = Offset(0f, 0f),
                                        end = Offset(Float.POSITIVE_INFINITY, 0f)
                                    )
                                )
                        ) {
                                // The Start arrangement and the horizontal padding keep the icon
                                // at the left edge, and vertical centring lines up the icon and
                                // the text within the card height.
                                Row(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = responsiveWidthDp(16)),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start


                                ) {
                                    // The tint draws the drawable in white whatever its own
                                    // colours, to match the white text on the dark gradient.
                                    Image(
                                        painter = painterResource(AccountDrawableIds.toastIcon),
                                        contentDescription = "Toast Icon",
                                        modifier = Modifier
                                            .size(responsiveDp(32)),
                                        colorFilter = ColorFilter.tint(Color.White)
                                    )

                                    // Fixed horizontal gap between the icon and the message.
                                    Spacer(
                                        modifier = Modifier
                                            .width(responsiveWidthDp(16))
                                    )

                                    // The colour comes from the style, while the size comes from
                                    // fontSize, which overrides any size the style carries.
                                    Text(
                                        text = messageTxt,
                                        fontSize = responsiveSp(14f),

                                        textAlign = TextAlign.Start,

                                        style = TextStyle(color = Color.White)
                                        )
                                }

                        }


                    }
                )
            }

    }
}
