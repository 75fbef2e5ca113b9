/*
 * Implements ViewBinding with one LinearLayout root field, which getRoot returns as is; the
 * no-argument constructor assigns no fields.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class GuidedActionStyleAppBinding implements ViewBinding {

    private LinearLayout rootView;

    public GuidedActionStyleAppBinding() {

    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
