/*
 * Implements ViewBinding with one LinearLayout root field that getRoot returns; the empty
 * constructor sets nothing.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class InfoCardBinding implements ViewBinding {

    private LinearLayout rootView;

    public InfoCardBinding() {

    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
