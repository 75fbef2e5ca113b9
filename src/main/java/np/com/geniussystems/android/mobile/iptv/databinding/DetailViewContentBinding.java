/*
 * Exposes a LinearLayout as the ViewBinding root; getRoot returns the rootView field as stored.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DetailViewContentBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
