package np.com.geniussystems.screensaver;

/**
 * Static color resource ids.
 */
public final class ScreensaverColorIds {

    /**
     * Literal int, not an R reference; the field is not final.
     */
    public static int colorA = 2131623993;
}
