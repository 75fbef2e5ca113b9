package app.purchase.nav;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Texts of the purchase screens.
 */
public final class BuyPageStrings {
    public static final int result_action_title = R.string.result_action_title;
    public static final int watch_movie_message = R.string.watch_movie_message;
    public static final int serverErrorMessage = R.string.server_error_message;
    public static final int unauthorizedMessage = R.string.unauthorized_message;
    public static final int unprocessableMessage = R.string.unprocessable_message;
    public static final int validationErrorMessage = R.string.unprocessable_message;
    public static final int errorServer = R.string.server_error_message;
    public static final int errorUnauthorized = R.string.unauthorized_message;
    public static final int errorUnprocessable = R.string.unprocessable_message;
    public static final int actionLabel = R.string.purchase_action_label;
    public static final int guidanceDescription = R.string.purchase_guidance_description;
    public static final int error_message = R.string.error_message;

    private BuyPageStrings() {
    }
}
