/*
 * Exposes a FrameLayout as the ViewBinding root; getRoot returns the rootView field as stored.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubMainBinding implements ViewBinding {
    private FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
