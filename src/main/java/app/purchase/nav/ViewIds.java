/*
 * Names the view ids that purchase-screen code looks up in its layouts. Several names resolve to
 * one id, so code written against different names can reach the same view.
 */
package app.purchase.nav;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * View ids of the purchase screens' layouts.
 */
public final class ViewIds {
    public static final int badge_left = R.id.badge_left;
    public static final int badge_left_end = R.id.badge_left_end;
    public static final int balanceNotice = R.id.balanceNotice;
    public static final int container = R.id.container;
    public static final int content_text = R.id.content_text;
    public static final int dialogMessage = R.id.dialogMessage;
    public static final int dialogTitle = R.id.dialogTitle;
    public static final int headerLabel = R.id.headerLabel;
    public static final int info_field = R.id.info_field;
    public static final int main_image = R.id.main_image;
    public static final int packageTitle = R.id.packageTitle;
    public static final int title_text = R.id.title_text;
    public static final int toast_message = R.id.toast_message;
    public static final int walletBalance = R.id.walletBalance;

    public static final int buyFragmentContainer = R.id.buyFragmentContainer;
    public static final int fragmentContainer = R.id.fragmentContainer;
    /**
     * voucherEditText, actionEditText and couponEditText are all Leanback's
     * guidedactions_item_title, so each names a guided action's title view, whichever action it
     * belongs to.
     */
    public static final int voucherEditText = androidx.leanback.R.id.guidedactions_item_title;
    public static final int headerTitle = R.id.headerTitle;
    public static final int serviceTitle = R.id.serviceTitle;
    public static final int servicePrice = R.id.servicePrice;
    public static final int title = R.id.purchase_title;
    public static final int validity = R.id.purchase_validity;
    public static final int payLaterMessage = R.id.purchase_pay_later_message;
    public static final int heading = R.id.purchase_heading;

    /**
     * These upper-case names alias ids above: CONTAINER is fragmentContainer, HINT_VIEW is
     * heading, TITLE_VIEW is title, VALUE_VIEW is validity, BODY_VIEW is payLaterMessage and
     * PRICE_VIEW is walletBalance.
     */
    public static final int CONTAINER = R.id.fragmentContainer;
    public static final int HINT_VIEW = R.id.purchase_heading;
    public static final int TITLE_VIEW = R.id.purchase_title;
    public static final int VALUE_VIEW = R.id.purchase_validity;
    public static final int BODY_VIEW = R.id.purchase_pay_later_message;
    public static final int PRICE_VIEW = R.id.walletBalance;
    public static final int actionEditText = androidx.leanback.R.id.guidedactions_item_title;
    public static final int couponEditText = androidx.leanback.R.id.guidedactions_item_title;
    /**
     * couponTitle is purchase_title as well, and message below is purchase_pay_later_message, the
     * same view as payLaterMessage.
     */
    public static final int couponTitle = R.id.purchase_title;
    /**
     * A view id of Leanback's guided actions list. ActionTypes.actionsList has the same name but
     * is a layout id.
     */
    public static final int actionsList = androidx.leanback.R.id.guidedactions_list;
    public static final int message = R.id.purchase_pay_later_message;

    public static final int detailContainer = R.id.detailContainer;
    public static final int progressBar = R.id.progressBar;
    private ViewIds() {
    }
}
