package np.com.geniussystems.diagnosticapp;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Static color resource ids.
 */
public final class ColorIds {

    /**
     * Literal ints, not R references; the fields are not final.
     */
    public static int colorA = 2131623974;
    public static int colorB = 2131624449;

    /** The layout of a result row. */
    public static int resultItem = R.layout.diagnostic_result_item;
}
