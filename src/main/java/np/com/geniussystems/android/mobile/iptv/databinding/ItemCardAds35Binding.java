/*
 * Binds an ad card layout with a ConstraintLayout root holding an AdView and an ImageView. inflate
 * builds the item_card_ads_35 layout and passes it on to bind. bind needs both children and throws
 * on the first one absent.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import np.com.geniussystems.android.adsdk.lib.AdView;
import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardAds35Binding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AdView adView;

    public final ImageView image;

    private ItemCardAds35Binding(
            ConstraintLayout rootView,
            AdView adView,
            ImageView image
    ) {
        this.rootView = rootView;
        this.adView = adView;
        this.image = image;
    }

    @NonNull
    public static ItemCardAds35Binding bind(@NonNull View view) {
        int id;
        // ad_view is checked first, so a missing ad_view means ad_image is never looked up and the
        // error names ad_view.
        id = R.id.ad_view;
        AdView adView = ViewBindings.findChildViewById(view, id);
        if (adView != null) {
            id = R.id.ad_image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            // Casting the root to ConstraintLayout waits until both children are found; a
            // different root type throws ClassCastException.
            if (image != null)
                return new ItemCardAds35Binding((ConstraintLayout) view, adView, image);
        }
        // id keeps the lookup that failed; getResourceName expands it into the resource name
        // carried by the exception.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemCardAds35Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View view = inflater.inflate(R.layout.item_card_ads_35, parent, false);
        // Passing true with a null parent makes addView throw. bind runs after attaching, so a
        // missing child leaves the view in parent.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
