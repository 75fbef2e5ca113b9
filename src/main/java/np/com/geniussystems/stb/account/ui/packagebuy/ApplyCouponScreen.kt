/*
 * Full-screen coupon dialog whose typed code lives in local remembered state. Apply sends it out
 * only when non-empty; Cancel calls onCancel and the Back key calls onDismiss, two separate
 * callbacks. While isLoading is true the buttons give way to a spinner, so neither can be pressed
 * again until the caller clears the flag.
 */
package np.com.geniussystems.stb.account.ui.packagebuy

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dpad.onDpadKeys
import dimens.scaledHeight
import dimens.scaledWidth
import np.com.geniussystems.stb.account.ui.component.LoadingIndicator
import np.com.geniussystems.stb.account.ui.component.SecondaryButton
import theme.DialogBackgroundColor
import theme.TitleTextColor

/**
 * Coupon entry over the package buy screen: the package name, a field for the code, Apply and
 * Cancel. Apply hands the typed code to [onApply]; [isLoading] shows while the coupon is checked.
 */
@Composable
fun ApplyCouponScreen(
    packageName: String,
    packageImage: String,
    onDismiss: () -> Unit,
    onApply: (String) -> Unit,
    onCancel: () -> Unit,
    isLoading: Boolean,
) {
    // remember keeps the code across recompositions but not past leaving composition, so a
    // reopened screen starts with an empty field.
    var code by remember { mutableStateOf("") }
    // Back goes to onDismiss, a different callback from the Cancel button's onCancel.
    BackHandler { onDismiss() }
    Box(
        modifier = Modifier.fillMaxSize().background(DialogBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(scaledHeight(16))
        ) {
            Text(text = packageName, color = TitleTextColor)
            // Each edit is trimmed before it is stored, so typing " ABC " leaves "ABC", and a
            // space typed at either end disappears at once.
            OutlinedTextField(
                value = code,
                onValueChange = { code = it.trim() },
                label = ApplyCouponScreenSingletons.couponLabelLambda,
                singleLine = true,
            )
            // During the check the button row is removed entirely, not merely disabled.
            if (isLoading) {
                LoadingIndicator()
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(scaledWidth(16))) {
                    // One lambda serves both click and D-pad centre, so both obey the same empty
                    // check; with an empty field Apply does nothing.
                    val apply = { if (code.isNotEmpty()) onApply(code) }
                    // SecondaryButton takes its keys from the modifier, as DialogBox's buttons do.
                    SecondaryButton(
                        modifier = Modifier.width(scaledWidth(160)).onDpadKeys(onCenter = apply),
                        onClick = apply,
                        onFocused = {},
                        text = "Apply",
                    )
                    // Cancel calls onCancel on click and on the centre key; unlike Apply it has no
                    // guard.
                    SecondaryButton(
                        modifier = Modifier.width(scaledWidth(160)).onDpadKeys(onCenter = onCancel),
                        onClick = onCancel,
                        onFocused = {},
                        text = "Cancel",
                    )
                }
            }
        }
    }
}
