/*
 * Holds layout-related ids as static ints: a long run of fixed literal values, then the view ids
 * of a diagnostic result row read from the generated R class.
 */
package np.com.geniussystems.diagnosticapp;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Static layout ids.
 */
public final class LayoutIds {

    /**
     * These values are literals rather than R references, so they don't follow the ids the build
     * assigns to resources. The letter suffixes run A to Z, then AA to AI, in ascending numeric
     * order.
     */
    public static int layoutA = 2131427461;
    public static int layoutB = 2131427515;
    public static int layoutC = 2131427518;
    public static int layoutD = 2131427519;
    public static int layoutE = 2131427528;
    public static int layoutF = 2131427657;
    public static int layoutG = 2131427692;
    public static int layoutH = 2131427693;
    public static int layoutI = 2131427705;
    public static int layoutJ = 2131427739;
    public static int layoutK = 2131427964;
    public static int layoutL = 2131428219;
    public static int layoutM = 2131428220;
    public static int layoutN = 2131428331;
    public static int layoutO = 2131428332;
    public static int layoutP = 2131428407;
    public static int layoutQ = 2131428472;
    public static int layoutR = 2131428479;
    public static int layoutS = 2131428497;
    public static int layoutT = 2131428581;
    public static int layoutU = 2131428582;
    public static int layoutV = 2131428640;
    public static int layoutW = 2131428641;
    public static int layoutX = 2131428642;
    public static int layoutY = 2131428643;
    public static int layoutZ = 2131428644;
    public static int layoutAA = 2131428692;
    public static int layoutAB = 2131428706;
    /**
     * Same literal value as layoutC in ScreensaverLayoutIds.
     */
    public static int layoutAC = 2131428719;
    public static int layoutAD = 2131428919;
    public static int layoutAE = 2131428955;
    public static int layoutAF = 2131428956;
    public static int layoutAG = 2131428957;
    public static int layoutAH = 2131428958;
    public static int layoutAI = 2131428959;

    /** The views of a result row (diagnostic_result_item); container is the divider below it. */
    public static int statusIcon = R.id.diag_item_status_icon;
    /**
     * Unlike the literals above, these R.id references follow whatever ids the build assigns, so
     * renaming a view in the row layout must be matched here.
     */
    public static int header = R.id.diag_item_header;
    public static int message = R.id.diag_item_message;
    public static int container = R.id.diag_item_divider;
}
