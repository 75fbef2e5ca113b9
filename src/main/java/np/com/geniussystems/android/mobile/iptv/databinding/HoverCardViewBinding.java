/*
 * Wraps a hover card layout whose root is a LinearLayout and gives typed access to its card,
 * title, two images, icon container and five text views. inflate builds the layout from its
 * resource and passes the result to bind. bind finds each child by id and stops at the first one
 * that is absent. Every public field is final and is set once by the private constructor, so a
 * binding exists only when all ten children were found.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HoverCardViewBinding implements ViewBinding {

    /**
     * Private and exposed only through getRoot; it is the same view passed to bind, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    public final CardView cardView;

    public final ImageView firstImage, secondImage;

    public final LinearLayout iconContainer;

    public final TextView titleText, fifthText, fourthText, thirdText, secondText,
            firstText;

    /**
     * Parameter order differs from the field declaration order, and each argument is stored in the
     * field of the same name. Callers must therefore follow this signature, not the field list.
     */
    private HoverCardViewBinding(
            LinearLayout rootView,
            CardView cardView,
            TextView titleText,
            ImageView firstImage,
            ImageView secondImage,
            LinearLayout iconContainer,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            TextView fourthText,
            TextView fifthText
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.iconContainer = iconContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @NonNull
    public static HoverCardViewBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress. When a lookup fails, it still names that id,
        // which the error message after the nested checks relies on.
        int id;
        id = R.id.card_view;
        // Lookups run in a fixed order, and each one runs only if every earlier one found its
        // view. Example: if card_view and title_text exist but first_image does not, id stays
        // R.id.first_image and no later id is searched.
        CardView cardView = ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.first_image;
                ImageView firstImage = ViewBindings.findChildViewById(view, id);
                if (firstImage != null) {
                    id = R.id.second_image;
                    ImageView secondImage = ViewBindings.findChildViewById(view, id);
                    if (secondImage != null) {
                        id = R.id.icon_container;
                        LinearLayout iconContainer = ViewBindings.findChildViewById(view, id);
                        if (iconContainer != null) {
                            id = R.id.first_text;
                            TextView firstText = ViewBindings.findChildViewById(view, id);
                            if (firstText != null) {
                                id = R.id.second_text;
                                TextView secondText = ViewBindings.findChildViewById(view, id);
                                if (secondText != null) {
                                    id = R.id.third_text;
                                    TextView thirdText = ViewBindings.findChildViewById(view, id);
                                    if (thirdText != null) {
                                        id = R.id.fourth_text;
                                        TextView fourthText = ViewBindings.findChildViewById(view, id);
                                        if (fourthText != null) {
                                            id = R.id.fifth_text;
                                            TextView fifthText = ViewBindings.findChildViewById(view, id);
                                            if (fifthText != null) {
                                                // The cast assumes the layout root is a
                                                // LinearLayout; any other root type throws
                                                // ClassCastException here, after all ten lookups
                                                // have succeeded.
                                                return new HoverCardViewBinding(
                                                        (LinearLayout) view,
                                                        cardView,
                                                        titleText,
                                                        firstImage,
                                                        secondImage,
                                                        iconContainer,
                                                        firstText,
                                                        secondText,
                                                        thirdText,
                                                        fourthText,
                                                        fifthText
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the failing id into
        // its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HoverCardViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent lets the inflater build layout params for it, while false keeps the view
        // unattached so that attaching is left to the flag below.
        View view = inflater.inflate(R.layout.hover_card_view, parent, false);
        // When attachToParent is true, parent must be non-null despite the Nullable mark, or
        // addView throws NullPointerException. The view is added before bind runs, so a bind
        // failure leaves it attached.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
