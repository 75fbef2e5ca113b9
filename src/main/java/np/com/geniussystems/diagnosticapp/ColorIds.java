package np.com.geniussystems.diagnosticapp;

/**
 * Static color resource ids.
 */
public final class ColorIds {

    /**
     * Literal ints, not R references; the fields are not final.
     */
    public static int colorA = 2131623974;
    public static int colorB = 2131624449;
}
