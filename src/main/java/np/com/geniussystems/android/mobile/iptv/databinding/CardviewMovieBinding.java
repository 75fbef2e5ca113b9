/*
 * Presents a ConstraintLayout as the ViewBinding root, handed back unchanged from the rootView
 * field by getRoot.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardviewMovieBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
