/*
 * Implements ViewBinding holding a single ConstraintLayout root field returned by getRoot; the
 * empty constructor leaves it unassigned.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemBubbleCardBinding implements ViewBinding {

    private ConstraintLayout rootView;

    public ItemBubbleCardBinding() {

    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
