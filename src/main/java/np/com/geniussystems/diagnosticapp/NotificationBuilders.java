/*
 * Wraps the Notification.Builder constructor that binds a builder to a notification channel id;
 * that constructor exists only from API level 26.
 */
package np.com.geniussystems.diagnosticapp;

import android.app.Notification;
import android.content.Context;

/**
 * Builders for Android Notification.Builder.
 */
public final class NotificationBuilders {

    public static Notification.Builder newNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
