/*
 * Binds a Notification to a panel row inflated from layout. onFinishInflate looks up the title and
 * message views, and setNotification fills them and keeps the notification. dismissNotification
 * passes that notification to the listener set through setDismissListener. The fields are
 * protected so subclasses can reach the views and the bound notification.
 */
package com.np.androidTV.ui.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import np.com.geniussystems.android.mobile.iptv.R;
import np.com.geniussystems.library.client_sdk_android.model.notification.Notification;

/**
 * One row of the notification panel: shows a notification's title and message. The removable
 * row (NotificationPanelRemoveableItemView) adds the dismiss button on top of it.
 */
public class NotificationPanelPinnedItemView extends FrameLayout {

    /** Told when the row's notification is dismissed. */
    public interface DismissListener {
        void onDismiss(Notification notification);
    }

    protected View contentView;
    protected TextView titleView;
    protected TextView messageView;
    protected DismissListener dismissListener;
    protected Notification notification;

    public NotificationPanelPinnedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the row's layout; calling setNotification before inflation
        // finishes would hit null views.
        contentView = findViewById(R.id.notification_content);
        titleView = findViewById(R.id.notification_title);
        messageView = findViewById(R.id.notification_message);
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
        titleView.setText(notification.getNotificationTitle());
        messageView.setText(notification.getNotificationMessage());
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    protected void dismissNotification() {
        // With no listener the dismiss is ignored; if setNotification was never called, the
        // listener receives null.
        if (dismissListener != null) {
            dismissListener.onDismiss(notification);
        }
    }
}
