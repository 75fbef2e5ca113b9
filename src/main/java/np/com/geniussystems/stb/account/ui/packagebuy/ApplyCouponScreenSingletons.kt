/*
 * Holds a single composable lambda that draws the "Coupon Code" label in fieldLabel style with
 * CouponLabelColor, so every access returns the same lambda instance.
 */
package np.com.geniussystems.stb.account.ui.packagebuy

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.CouponLabelColor
import theme.themeTypography

public object ApplyCouponScreenSingletons {
    val couponLabelLambda: @Composable () -> Unit = {
        Text(
            text = "Coupon Code",
            style = themeTypography().fieldLabel.copy(color = CouponLabelColor)
        )
    }
}
