package np.com.geniussystems.screensaver;

/**
 * Static drawable ids.
 */
public final class ScreensaverDrawableIds {

    /**
     * Literal int, not an R reference; the field is not final.
     */
    public static int drawableA = 2131231826;

    /** The background shown when no banner is served. */
    public static int defaultBackground = R.drawable.screensaver_default_background;
}
