package np.com.geniussystems.screensaver;

/**
 * Static layout ids.
 */
public final class ScreensaverLayoutIds {

    /**
     * layoutC equals LayoutIds.layoutAC (2131428719). The fields are literal and not final.
     */
    public static int layoutA = 2131427452;
    public static int layoutB = 2131427670;
    public static int layoutC = 2131428719;

    /** The banner's title and description views of activity_screen_saver_main. */
    public static int labelText = R.id.screensaver_label_text;
    public static int descriptionText = R.id.screensaver_description_text;
}
