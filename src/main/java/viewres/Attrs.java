package viewres;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Theme attributes the card views fall back to.
 */
public final class Attrs {
    public static final int imageCardViewStyle = R.attr.imageCardViewStyle;

    private Attrs() {
    }
}
