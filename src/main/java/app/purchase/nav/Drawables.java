/*
 * Names drawable and color ids for purchase service and package cards. placeholder, PLACEHOLDER,
 * placeholderImage and serviceImageDefault all resolve to default_card_image; the two details
 * constants are color resources, not drawables.
 */
package app.purchase.nav;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Placeholder images of the purchase screens' services and packages.
 */
public final class Drawables {
    public static final int placeholder = R.drawable.default_card_image;

    public static final int PLACEHOLDER = R.drawable.default_card_image;
    public static final int placeholderImage = R.drawable.default_card_image;
    public static final int serviceImageDefault = R.drawable.default_card_image;

    public static final int detailsFrameColor = R.color.purchase_details_frame;
    public static final int detailsPanelColor = R.color.purchase_details_panel;
    private Drawables() {
    }
}
