package np.com.geniussystems.stb.account;

/**
 * Static color resource ids.
 */
public final class AccountColorIds {

    /**
     * Literal int, not an R reference; the field is not final.
     */
    public static int colorA = 2131099904;

    // Names the account screens read, on this app's own resources.
    public static int webViewBackground = R.color.account_web_view_background;
}
