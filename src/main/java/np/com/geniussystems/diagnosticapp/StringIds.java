package np.com.geniussystems.diagnosticapp;

/**
 * Static string resource ids.
 */
public final class StringIds {

    /**
     * Literal ints, not R references; the fields are not final.
     */
    public static int stringA = 2131952405;
    public static int stringB = 2131952567;
    public static int stringC = 2131952651;
    public static int stringD = 2131952671;
    public static int stringE = 2131952672;
    public static int stringF = 2131952796;
}
