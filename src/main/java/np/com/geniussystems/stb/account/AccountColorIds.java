package np.com.geniussystems.stb.account;

/**
 * Static color resource ids.
 */
public final class AccountColorIds {

    /**
     * Literal int, not an R reference; the field is not final.
     */
    public static int colorA = 2131099904;
}
