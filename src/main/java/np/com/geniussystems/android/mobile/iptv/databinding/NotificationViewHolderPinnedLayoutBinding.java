/*
 * Satisfies the ViewBinding contract by returning a NotificationPanelPinnedItemView held in its
 * rootView field, with no child view references.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import com.np.androidTV.ui.notification.NotificationPanelPinnedItemView;

import androidx.viewbinding.ViewBinding;

public final class NotificationViewHolderPinnedLayoutBinding implements ViewBinding {
  private NotificationPanelPinnedItemView rootView;

  @Override
  public NotificationPanelPinnedItemView getRoot() {
    return rootView;
  }
}
