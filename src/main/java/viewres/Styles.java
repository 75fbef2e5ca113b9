package viewres;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Default styles of the card views.
 */
public final class Styles {
    public static final int imageCardViewDefault = R.style.imageCardViewDefault;

    private Styles() {
    }
}
