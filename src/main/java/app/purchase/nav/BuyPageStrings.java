/*
 * Names the string resource ids for the purchase screens' titles, errors, prices and wallet texts.
 * Several names share one string, so editing that string changes the text for every name that
 * points to it.
 */
package app.purchase.nav;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Texts of the purchase screens.
 */
public final class BuyPageStrings {
    public static final int result_action_title = R.string.result_action_title;
    public static final int watch_movie_message = R.string.watch_movie_message;
    /**
     * serverErrorMessage, errorServer and serverError all resolve to server_error_message.
     */
    public static final int serverErrorMessage = R.string.server_error_message;
    /**
     * unauthorizedMessage, errorUnauthorized and unauthorized share unauthorized_message.
     */
    public static final int unauthorizedMessage = R.string.unauthorized_message;
    /**
     * unprocessableMessage, validationErrorMessage and errorUnprocessable share
     * unprocessable_message, so validation errors show the same text as unprocessable ones.
     */
    public static final int unprocessableMessage = R.string.unprocessable_message;
    public static final int validationErrorMessage = R.string.unprocessable_message;
    public static final int errorServer = R.string.server_error_message;
    public static final int errorUnauthorized = R.string.unauthorized_message;
    public static final int errorUnprocessable = R.string.unprocessable_message;
    public static final int actionLabel = R.string.purchase_action_label;
    public static final int guidanceDescription = R.string.purchase_guidance_description;
    public static final int error_message = R.string.error_message;

    public static final int voucherHeader = R.string.purchase_voucher_header;
    /**
     * priceFormat and VALUE_FORMAT both use purchase_price_format. PRICE_FORMAT uses the separate
     * purchase_amount_format.
     */
    public static final int priceFormat = R.string.purchase_price_format;
    public static final int unauthorized = R.string.unauthorized_message;
    public static final int serverError = R.string.server_error_message;

    public static final int HINT = R.string.purchase_pay_later_hint;
    public static final int VALUE_FORMAT = R.string.purchase_price_format;
    public static final int PRICE_FORMAT = R.string.purchase_amount_format;
    public static final int balanceDescription = R.string.purchase_balance_description;
    public static final int priceDescription = R.string.purchase_price_description;
    public static final int paymentMethodTitle = R.string.purchase_payment_method_title;
    public static final int paymentMethodDescription = R.string.purchase_payment_method_description;
    public static final int packageTitle = R.string.purchase_package_title;
    public static final int packagePrice = R.string.purchase_package_price;
    /**
     * This is a string id. ViewIds.walletBalance has the same name but is a view id.
     */
    public static final int walletBalance = R.string.purchase_wallet_balance;

    private BuyPageStrings() {
    }
}
