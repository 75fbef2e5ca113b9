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

    private ViewIds() {
    }
}
