/*
 * Holds string ids for the account screens as static ints: twenty-five fixed literals, then
 * R.string references for four tab titles and a payment dialog's title, message and two buttons.
 */
package np.com.geniussystems.stb.account;

/**
 * Static string resource ids.
 */
public final class AccountStringIds {

    /**
     * Values rise with the letter suffix from A to Y. As literals, they don't track the ids the
     * build assigns.
     */
    public static int stringA = 2131951685;
    public static int stringB = 2131951688;
    public static int stringC = 2131951729;
    public static int stringD = 2131951799;
    public static int stringE = 2131951843;
    public static int stringF = 2131951881;
    public static int stringG = 2131951882;
    public static int stringH = 2131951885;
    public static int stringI = 2131951886;
    public static int stringJ = 2131951891;
    public static int stringK = 2131951904;
    public static int stringL = 2131951906;
    public static int stringM = 2131951940;
    public static int stringN = 2131952033;
    public static int stringO = 2131952381;
    public static int stringP = 2131952382;
    public static int stringQ = 2131952383;
    public static int stringR = 2131952384;
    public static int stringS = 2131952397;
    public static int stringT = 2131952458;
    public static int stringU = 2131952460;
    public static int stringV = 2131952516;
    public static int stringW = 2131952605;
    public static int stringX = 2131952751;
    public static int stringY = 2131952762;

    // Names the account screens read, on this app's own resources.
    public static int firstTabTitle = R.string.account_tab_packages;
    /**
     * The four tab title resources match, by name and order, the packages, my info, purchase
     * history and my STB icons in AccountDrawableIds.
     */
    public static int secondTabTitle = R.string.account_tab_my_info;
    public static int thirdTabTitle = R.string.account_tab_purchase_history;
    public static int fourthTabTitle = R.string.account_tab_my_stb;
    /**
     * Title, message, OK and cancel label of the same payment dialog, all from
     * account_payment_dialog_ resources.
     */
    public static int paymentDialogTitle = R.string.account_payment_dialog_title;
    public static int paymentDialogMessage = R.string.account_payment_dialog_message;
    public static int paymentDialogOk = R.string.account_payment_dialog_ok;
    public static int paymentDialogCancel = R.string.account_payment_dialog_cancel;
}
