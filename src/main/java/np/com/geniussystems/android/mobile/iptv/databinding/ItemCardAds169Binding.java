/*
 * Binds an ad card layout whose ConstraintLayout root is exposed twice, as rootView and as
 * container, alongside an AdView and an ImageView. inflate builds the layout and hands it to bind.
 * bind finds both children and fails on the first one missing.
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

public final class ItemCardAds169Binding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind passes the cast root for both fields.
     */
    public final ConstraintLayout container;

    public final AdView adView;

    public final ImageView image;

    private ItemCardAds169Binding(
            ConstraintLayout rootView,
            ConstraintLayout container,
            AdView adView,
            ImageView image
    ) {
        this.rootView = rootView;
        this.container = container;
        this.adView = adView;
        this.image = image;
    }

    @NonNull
    public static ItemCardAds169Binding bind(@NonNull View view) {
        int id;
        // The cast happens before any lookup. A root that is not a ConstraintLayout therefore
        // throws ClassCastException even when both children exist.
        ConstraintLayout container = (ConstraintLayout) view;
        id = R.id.ad_view;
        AdView adView = ViewBindings.findChildViewById(view, id);
        // Example: if ad_view is missing, ad_image is skipped and id still points at ad_view for
        // the message.
        if (adView != null) {
            id = R.id.ad_image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image != null) return new ItemCardAds169Binding(
                    container,
                    container,
                    adView,
                    image
            );
        }
        // Reached when either lookup returns null; the resource name of the last id tried goes
        // into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemCardAds169Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View view = inflater.inflate(R.layout.item_card_ads_169, parent, false);
        // With attachToParent true, parent must be non-null or addView throws. The view is
        // attached before bind can fail.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
