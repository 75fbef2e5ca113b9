/*
 * Exposes a NotificationPanelRemoveableItemView as the root view required by the ViewBinding
 * contract; it has no factory methods or child references.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import np.com.androidtv.ui.notification.NotificationPanelRemoveableItemView;

import androidx.viewbinding.ViewBinding;

public final class NotificationViewHolderDismissableLayoutBinding implements ViewBinding {
  private NotificationPanelRemoveableItemView rootView;

  @Override
  public NotificationPanelRemoveableItemView getRoot() {
    return rootView;
  }
}
