package viewres;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Attribute sets the card views read (res/values/attrs_p5.xml).
 */
public final class Styleables {
    public static final int[] imageCardView = R.styleable.imageCardView;

    private Styleables() {
    }
}
