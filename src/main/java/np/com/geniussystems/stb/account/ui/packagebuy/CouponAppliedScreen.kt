/*
 * Summary step after a coupon is accepted. onProceed receives the chosen method's id together with
 * the final amount, never the undiscounted price. A converted sale rules out the wallet whatever
 * the balance. While paymentInProgress is true a spinner replaces every button, and the Back key
 * calls onDismiss, not onCancel.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dpad.onDpadKeys
import dimens.scaledHeight
import dimens.scaledWidth
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageDiscountInfo
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel
import np.com.geniussystems.stb.account.model.PaymentMethod
import np.com.geniussystems.stb.account.ui.component.LoadingIndicator
import np.com.geniussystems.stb.account.ui.component.SecondaryButton
import theme.DialogBackgroundColor
import theme.MessageTextColor
import theme.TitleTextColor

/**
 * Shown once a coupon is accepted: the price, the discount and the price left to pay, then one
 * button per payment method. The wallet pays only when its balance covers the discounted price.
 */
@Composable
fun CouponAppliedScreen(
    packageName: String,
    packageImage: String,
    price: Double,
    discountInfo: PackageDiscountInfo,
    wallet: WalletModel?,
    paymentMethods: List<PaymentMethod>,
    onProceed: (String, Double) -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    paymentInProgress: Boolean,
    isConvertedSale: Boolean,
) {
    // A missing discount counts as zero, both on screen and in the fallback below.
    val discount = discountInfo.discount ?: 0.0
    // The server's amount wins when present; only without it is the price reduced here. Price
    // 500.0, discount 100.0, amount null gives 400.0; amount 380.0 gives 380.0 whatever the
    // discount.
    val finalPrice = discountInfo.amount ?: (price - discount)
    BackHandler { onDismiss() }
    Box(
        modifier = Modifier.fillMaxSize().background(DialogBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(scaledHeight(12))
        ) {
            Text(text = packageName, color = TitleTextColor)
            // The Doubles print in their default form, so 500 shows as "Price: 500.0".
            Text(text = "Price: $price", color = MessageTextColor)
            Text(text = "Discount: $discount", color = MessageTextColor)
            Text(text = "To pay: $finalPrice", color = TitleTextColor)
            discountInfo.message?.let { Text(text = it, color = MessageTextColor) }
            if (paymentInProgress) {
                LoadingIndicator()
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(scaledWidth(16))) {
                    // A non-wallet method counts as covered in every case. The wallet counts only
                    // when this is not a converted sale and the balance, zero when wallet is null,
                    // is at least finalPrice: 400.0 against 400.0 passes, 399.99 fails.
                    paymentMethods.forEach { method ->
                        val covered = method.id != PackageBuyViewModel.walletMethod.id ||
                            (!isConvertedSale && (wallet?.balance ?: 0.0) >= finalPrice)
                        // An uncovered wallet button stays visible and focusable but does nothing
                        // when pressed; its label tells why.
                        val proceed = { if (covered) onProceed(method.id, finalPrice) }
                        // SecondaryButton takes its keys from the modifier, as DialogBox's buttons do.
                        SecondaryButton(
                            modifier = Modifier.width(scaledWidth(180)).onDpadKeys(onCenter = proceed),
                            onClick = proceed,
                            onFocused = {},
                            text = if (covered) method.text else "${method.text} (insufficient balance)",
                        )
                    }
                    // Cancel sits after the method buttons in the same row and is hidden with them
                    // while payment runs.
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
