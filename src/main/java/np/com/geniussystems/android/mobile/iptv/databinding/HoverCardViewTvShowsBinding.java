/*
 * Binds a LinearLayout-rooted TV shows hover card and exposes its card and three text views under
 * role names rather than their ids. bind checks each child right after looking it up and throws at
 * once on the first missing one. inflate builds the layout and then calls bind.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HoverCardViewTvShowsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CardView cardView;
    /**
     * Filled from the ids first_text, third_text and fifth_text in that order, so the field names
     * do not match the layout ids.
     */
    public final TextView titleText, subtitleText, detailText;

    private HoverCardViewTvShowsBinding(
            LinearLayout rootView,
            CardView cardView,
            TextView titleText, TextView subtitleText, TextView detailText
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @NonNull
    public static HoverCardViewTvShowsBinding bind(@NonNull View view) {
        int id;
        id = R.id.card_view;
        CardView cardView = ViewBindings.findChildViewById(view, id);
        // Each check throws before the next lookup starts, so a missing card_view is reported as
        // card_view and no text view is searched.
        if (cardView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = R.id.first_text;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = R.id.third_text;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = R.id.fifth_text;
        TextView detailText = ViewBindings.findChildViewById(view, id);
        if (detailText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        // The root cast runs only after all four lookups pass; a root that is not a LinearLayout
        // throws ClassCastException here.
        return new HoverCardViewTvShowsBinding((LinearLayout) view, cardView, titleText, subtitleText, detailText);

    }

    @NonNull
    public static HoverCardViewTvShowsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View view = inflater.inflate(R.layout.hover_card_view_tv_shows, parent, false);
        // With attachToParent true, a null parent makes addView throw. Otherwise the view is
        // attached before bind can fail.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
