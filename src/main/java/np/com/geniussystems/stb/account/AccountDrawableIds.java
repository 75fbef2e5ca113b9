/*
 * Holds drawable ids for the account screens as static ints: nine fixed literals, then R.drawable
 * references from this package's own R class for tab icons, package and error images and the toast
 * icon.
 */
package np.com.geniussystems.stb.account;

/**
 * Static drawable ids.
 */
public final class AccountDrawableIds {

    /**
     * Plain numbers, not R references, so they keep their value whatever ids a rebuild assigns.
     */
    public static int drawableA = 2131230925;
    public static int drawableB = 2131231284;
    public static int drawableC = 2131231285;
    public static int drawableD = 2131231320;
    public static int drawableE = 2131231324;
    public static int drawableF = 2131231483;
    public static int drawableG = 2131231489;
    public static int drawableH = 2131231526;
    public static int drawableI = 2131231550;

    // Names the account screens read, on this app's own resources.
    public static int packagesIcon = R.drawable.account_packages;
    public static int myInfoIcon = R.drawable.account_my_info;
    public static int purchaseHistoryIcon = R.drawable.account_purchase_history;
    public static int myStbIcon = R.drawable.account_my_stb;
    public static int appIcon = R.drawable.account_app_icon;
    public static int defaultPackageImage = R.drawable.account_default_package;
    public static int errorImage = R.drawable.account_error;
    public static int toastIcon = R.drawable.account_toast_icon;
}
