/*
 * Gives the purchase screens' layout resource ids names of their own, taking Leanback's layouts
 * from androidx.leanback.R and the app's from the app's R. Many names share one layout, so editing
 * a shared layout changes every screen that uses any of its names.
 */
package app.purchase.nav;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Layouts of the purchase screens' guided steps, toasts, dialogs and cards.
 */
public final class ActionTypes {
    /**
     * actionItem, retryActionItem, actionsList, defaultStep, otpActionItem, actionsLayout and
     * actionList all resolve to Leanback's lb_guidedactions.
     */
    public static final int actionItem = androidx.leanback.R.layout.lb_guidedactions;
    public static final int retryActionItem = androidx.leanback.R.layout.lb_guidedactions;
    public static final int actionsList = androidx.leanback.R.layout.lb_guidedactions;
    /**
     * highlightedItem, voucherActionItem, nextStep, actionItemLayout and actionLayout all resolve
     * to lb_guidedactions_item.
     */
    public static final int highlightedItem = androidx.leanback.R.layout.lb_guidedactions_item;
    /**
     * guidanceLayout, voucherGuidance and subActionLayout share purchase_guidance.
     */
    public static final int guidanceLayout = R.layout.purchase_guidance;
    public static final int image_card_view = R.layout.image_card_view;
    public static final int progress_dialog = R.layout.progress_dialog;
    public static final int custom_toast = R.layout.custom_toast;

    public static final int buyPageLayout = R.layout.purchase_buy_page;
    /**
     * voucherActivity and SMS_OTP_LAYOUT are the same purchase_voucher layout.
     */
    public static final int voucherActivity = R.layout.purchase_voucher;
    public static final int voucherGuidance = R.layout.purchase_guidance;
    public static final int voucherActionItem = androidx.leanback.R.layout.lb_guidedactions_item;
    public static final int nextStep = androidx.leanback.R.layout.lb_guidedactions_item;
    public static final int defaultStep = androidx.leanback.R.layout.lb_guidedactions;

    public static final int SMS_OTP_LAYOUT = R.layout.purchase_voucher;
    public static final int otpActionItem = androidx.leanback.R.layout.lb_guidedactions;
    public static final int actionItemLayout = androidx.leanback.R.layout.lb_guidedactions_item;
    public static final int subActionLayout = R.layout.purchase_guidance;
    public static final int actionLayout = androidx.leanback.R.layout.lb_guidedactions_item;
    public static final int actionsLayout = androidx.leanback.R.layout.lb_guidedactions;
    public static final int actionList = androidx.leanback.R.layout.lb_guidedactions;
    /**
     * purchase_options_guidance is a separate layout from purchase_guidance.
     */
    public static final int buttonActionLayout = R.layout.purchase_options_guidance;

    public static final int activityBundleDetail = R.layout.purchase_bundle_detail;
    public static final int detailViewLayout = R.layout.purchase_detail_view;
    /**
     * The private constructor means no instance is ever made; only the constants are used.
     */
    private ActionTypes() {
    }
}
