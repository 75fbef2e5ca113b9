/*
 * Implements ViewBinding with one RelativeLayout root field, returned unchanged by getRoot; the
 * empty constructor assigns no fields.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class HomeListPresenterBinding implements ViewBinding {

    private RelativeLayout rootView;

    public HomeListPresenterBinding() {

    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
