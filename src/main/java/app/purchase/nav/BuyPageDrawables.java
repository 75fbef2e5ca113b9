/*
 * Names the drawables the purchase screens use for missing images and backgrounds.
 * defaultPackageImage, default_card_image and placeholder all resolve to default_card_image;
 * windowBackground and DETAILS_BACKGROUND share purchase_window_background.
 */
package app.purchase.nav;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Placeholder images of the purchase screens.
 */
public final class BuyPageDrawables {
    public static final int defaultPackageImage = R.drawable.default_card_image;
    public static final int default_card_image = R.drawable.default_card_image;

    public static final int placeholder = R.drawable.default_card_image;
    public static final int defaultPoster = R.drawable.poster_placeholder;

    public static final int windowBackground = R.drawable.purchase_window_background;
    public static final int DETAILS_BACKGROUND = R.drawable.purchase_window_background;

    private BuyPageDrawables() {
    }
}
