/*
 * Holds typed references to the title, message and two button views of layout fragment_choice,
 * whose root must be a LinearLayout. inflate() builds the layout and hands its root to bind(),
 * which looks up each child through find(). Only the three-argument inflate exists, so callers
 * choose the parent and attachment themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Binds the views of layout fragment_choice; bind() fails when one of them is missing.
 */
public final class FragmentChoiceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView messageText;
    public final Button confirmButton;
    public final Button cancelButton;

    private FragmentChoiceBinding(LinearLayout rootView, TextView titleText, TextView messageText, Button confirmButton, Button cancelButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the root by hand keeps the returned root the layout's
        // LinearLayout; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_choice, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentChoiceBinding bind(View rootView) {
        // Lookups run left to right after the root cast, so the first missing id is the one
        // reported.
        return new FragmentChoiceBinding((LinearLayout) rootView, find(rootView, R.id.titleText), find(rootView, R.id.messageText), find(rootView, R.id.confirmButton), find(rootView, R.id.cancelButton));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message carries the id's resource name, as package:type/name, to show which view
            // the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
