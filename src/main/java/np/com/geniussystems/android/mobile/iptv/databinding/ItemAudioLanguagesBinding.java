/*
 * Implements ViewBinding with one LinearLayout root field, which getRoot returns unchanged; the
 * no-argument constructor assigns no fields.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemAudioLanguagesBinding implements ViewBinding {

    private LinearLayout rootView;

    public ItemAudioLanguagesBinding() {

    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
