/*
 * Supplies a SimpleDraweeView as the ViewBinding root, with getRoot returning the rootView field
 * unchanged.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;

public final class AdsImageSliderLayoutItemBinding implements ViewBinding {
    private SimpleDraweeView rootView;

    @Override
    public SimpleDraweeView getRoot() {
        return rootView;
    }
}
