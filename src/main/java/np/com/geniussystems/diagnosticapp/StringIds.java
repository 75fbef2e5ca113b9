/*
 * Holds string resource ids as static ints: six fixed literal values, then the connection prompt's
 * titles, hints and button labels referenced through the generated R class.
 */
package np.com.geniussystems.diagnosticapp;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Static string resource ids.
 */
public final class StringIds {

    /**
     * These are literal values, unlike the R references below, so they stay fixed whatever ids the
     * build assigns.
     */
    public static int stringA = 2131952405;
    public static int stringB = 2131952567;
    public static int stringC = 2131952651;
    public static int stringD = 2131952671;
    public static int stringE = 2131952672;
    public static int stringF = 2131952796;

    /** The connection prompt's texts. */
    public static int connectedTitle = R.string.diag_connected_title;
    public static int noConnectionTitle = R.string.diag_no_connection_title;
    public static int noConnectionHint = R.string.diag_no_connection_hint;
    public static int failureHint = R.string.diag_failure_hint;
    public static int retryLabel = R.string.diag_retry;
    public static int startTestLabel = R.string.diag_start_test;
}
