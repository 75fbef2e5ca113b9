/*
 * Holds a wallet, an amount, two i0_2 values, an e0_2 value, a list and a callback. On each invoke
 * it forwards them in that order to CouponAppliedScreenKt.onProceedClicked and returns the result.
 */
package np.com.geniussystems.stb.account.ui.packagebuy;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.i0_2;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel;

public final class CouponAppliedScreenAction implements Function0 {
    public final WalletModel wallet;
    public final double amount;
    /**
     * firstState and secondState have the same type, so swapping them here or in invoke still
     * compiles.
     */
    public final i0_2 firstState;
    public final i0_2 secondState;
    public final e0_2 state;
    /**
     * items and callback are raw types, so their element and argument types are not checked at
     * compile time.
     */
    public final List items;
    public final Function2 callback;

    public CouponAppliedScreenAction(WalletModel wallet, double amount, i0_2 firstState, i0_2 secondState, e0_2 state, List items, Function2 callback) {
        this.wallet = wallet;
        this.amount = amount;
        this.firstState = firstState;
        this.secondState = secondState;
        this.state = state;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        return CouponAppliedScreenKt.onProceedClicked(this.wallet, this.amount, this.firstState, this.secondState, this.state, this.items, this.callback);
    }
}
