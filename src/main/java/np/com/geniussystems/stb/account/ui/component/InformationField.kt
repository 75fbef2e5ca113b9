/*
 * Renders a labelled value as two stacked texts in a column of fixed scaled width, with a
 * semi-bold label above a bold value. isEnabled picks enabled or disabled colors for both texts,
 * and a value of exactly "Active" gets its own pair of colors.
 */
package np.com.geniussystems.stb.account.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import dimens.scaledHeight
import dimens.scaledWidth
import theme.ActiveDisabledColor
import theme.ActiveEnabledColor
import theme.DisabledContentColor
import theme.DisabledLabelColor
import theme.EnabledContentColor
import theme.EnabledLabelColor
import theme.appTypography

@Composable
fun InformationField(
    label: String,
    content: String,
    isSelected: Boolean = false,
    isEnabled: Boolean = false
) {

    Column(
        modifier = Modifier.width(250.scaledWidth()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            color = if (isEnabled) EnabledLabelColor else DisabledLabelColor,
            style = appTypography().body.copy(fontWeight = FontWeight.SemiBold)
        )

        // An "Active" status gets its own highlight color
        val color = when {
            // The match is exact and case-sensitive, so "active" or "Active " falls through to the
            // ordinary colors.
            content == "Active" && isEnabled -> ActiveEnabledColor
            content == "Active" && !isEnabled -> ActiveDisabledColor
            // This check comes after both "Active" arms, so a disabled "Active" keeps
            // ActiveDisabledColor instead of DisabledContentColor.
            !isEnabled -> DisabledContentColor
            else -> EnabledContentColor
        }


        // softWrap is false, so a value wider than the column stays on one line and does not wrap.
        Text(
            text = content,
            modifier = Modifier.padding(top = 4.scaledHeight()),
            color = color,
            softWrap = false,
            style = appTypography().body.copy(fontWeight = FontWeight.Bold)
        )
    }

}
