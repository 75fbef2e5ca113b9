package app.purchase.nav;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Layouts of the purchase screens' guided steps, toasts, dialogs and cards.
 */
public final class ActionTypes {
    public static final int actionItem = androidx.leanback.R.layout.lb_guidedactions;
    public static final int retryActionItem = androidx.leanback.R.layout.lb_guidedactions;
    public static final int actionsList = androidx.leanback.R.layout.lb_guidedactions;
    public static final int highlightedItem = androidx.leanback.R.layout.lb_guidedactions_item;
    public static final int guidanceLayout = androidx.leanback.R.layout.lb_guidance;
    public static final int image_card_view = R.layout.image_card_view;
    public static final int progress_dialog = R.layout.progress_dialog;
    public static final int custom_toast = R.layout.custom_toast;

    private ActionTypes() {
    }
}
