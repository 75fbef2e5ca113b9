/*
 * Exposes a RelativeLayout as the ViewBinding root; getRoot returns the rootView field as stored.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class CardviewNotificationBinding implements ViewBinding {
    private RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
