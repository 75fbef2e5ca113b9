package np.com.geniussystems.diagnosticapp;

/**
 * Static drawable ids.
 */
public final class DrawableIds {

    /**
     * The values are literal ints rather than R references. The fields are not final, so any code
     * can reassign them.
     */
    public static int drawableA = 2131231001;
    public static int drawableB = 2131231083;
    public static int drawableC = 2131231086;
    public static int drawableD = 2131231087;
    public static int drawableE = 2131231557;
    public static int drawableF = 2131232066;
    public static int drawableG = 2131232078;
}
