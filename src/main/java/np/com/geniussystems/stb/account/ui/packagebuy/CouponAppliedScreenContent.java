/*
 * Stores every argument of CouponAppliedScreenKt.CouponAppliedScreen except the Composer and the
 * final flag value. As a Function2, invoke(composer, flags) makes that call later, appending the
 * two call-time arguments after the fourteen stored ones. The stored values are final and are
 * reused unchanged on every call.
 */
package np.com.geniussystems.stb.account.ui.packagebuy;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageDiscountInfo;
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel;

public final class CouponAppliedScreenContent implements Function2 {
    /**
     * firstText and secondText, firstAction and secondAction, and firstFlag and secondFlag are
     * same-typed pairs, so a swap in the constructor or in invoke compiles but passes the wrong
     * value.
     */
    public final String firstText;
    public final String secondText;
    public final double amount;
    public final PackageDiscountInfo discountInfo;
    public final WalletModel wallet;
    public final List items;
    public final Function2 callback;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * changed, changed1 and defaults are passed through unchanged, in exactly this order, just
     * ahead of the composer.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public CouponAppliedScreenContent(String firstText, String secondText, double amount, PackageDiscountInfo discountInfo, WalletModel wallet, List items, Function2 callback, Function0 firstAction, Function0 secondAction, boolean firstFlag, boolean secondFlag, int changed, int changed1, int defaults) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.amount = amount;
        this.discountInfo = discountInfo;
        this.wallet = wallet;
        this.items = items;
        this.callback = callback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        return CouponAppliedScreenKt.CouponAppliedScreen(this.firstText, this.secondText, this.amount, this.discountInfo, this.wallet, this.items, this.callback, this.firstAction, this.secondAction, this.firstFlag, this.secondFlag, this.changed, this.changed1, this.defaults, (Composer) composer, (Integer) flags);
    }
}
