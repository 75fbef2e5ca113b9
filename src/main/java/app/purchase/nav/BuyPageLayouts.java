/*
 * Names style and attribute ids for the purchase screens. Every style constant here resolves to
 * BuyPageTheme, so one change to that style reaches them all. cardTitleStyle is a theme attribute,
 * Leanback's baseCardViewStyle, rather than a style.
 */
package app.purchase.nav;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Themes of the purchase screens' guided steps, and the card title style attribute.
 */
public final class BuyPageLayouts {
    public static final int buyPageTheme = R.style.BuyPageTheme;
    public static final int confirmStyle = R.style.BuyPageTheme;
    public static final int guided_step = R.style.BuyPageTheme;
    public static final int retryDialog = R.style.BuyPageTheme;
    public static final int cardTitleStyle = androidx.leanback.R.attr.baseCardViewStyle;
    public static final int m = androidx.leanback.R.attr.baseCardViewStyle;

    public static final int theme = R.style.BuyPageTheme;

    public static final int otpTheme = R.style.BuyPageTheme;
    public static final int packageSelection = R.style.BuyPageTheme;

    private BuyPageLayouts() {
    }
}
