/*
 * Holds drawable ids as static int fields: a block of fixed literals, then ids taken from the
 * generated R class for the diagnostic report's status marks.
 */
package np.com.geniussystems.diagnosticapp;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Static drawable ids.
 */
public final class DrawableIds {

    public static int drawableA = 2131231001;
    public static int drawableB = 2131231083;
    public static int drawableC = 2131231086;
    public static int drawableD = 2131231087;
    public static int drawableE = 2131231557;
    public static int drawableF = 2131232066;
    public static int drawableG = 2131232078;

    /** The report's status marks, and a result row's by its status (0 okay, 1 warning, -1 error, 2 issue). */
    public static int successIcon = R.drawable.diag_status_ok;
    public static int failureIcon = R.drawable.diag_status_error;
    public static int noConnectionIcon = R.drawable.diag_status_no_connection;
    /**
     * Shares its drawable with successIcon, as iconStatusMinusOne does with failureIcon. The
     * fields are separate, so reassigning one leaves its twin unchanged.
     */
    public static int iconStatusZero = R.drawable.diag_status_ok;
    public static int iconStatusOne = R.drawable.diag_status_warning;
    public static int iconStatusMinusOne = R.drawable.diag_status_error;
    public static int iconStatusTwo = R.drawable.diag_status_issue;
}
