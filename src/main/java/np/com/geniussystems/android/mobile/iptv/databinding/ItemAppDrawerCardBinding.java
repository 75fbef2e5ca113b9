/*
 * Binds an app drawer card item whose root is a LinearLayout. It gives final typed fields for a
 * card, a constraint layout, a frame layout, four icons, three titles and three subtitles. bind
 * finds all thirteen children by id in a fixed nested order and builds the binding only if every
 * one is present; the first missing id ends the search and is reported in a NullPointerException.
 * inflate creates the layout detached, optionally attaches it, then delegates to bind.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAppDrawerCardBinding implements ViewBinding {

    /**
     * Private root, the same view given to bind, returned by getRoot as a LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Found under the id app_card_view, not card_view as in the hover card bindings.
     */
    public final CardView cardView;

    public final ConstraintLayout contentLayout;

    public final FrameLayout frameLayout;

    /**
     * Declared as first, second, fourth, third. The constructor and bind, however, handle them as
     * first, second and third, then fourth after the titles.
     */
    public final ImageView firstIcon, secondIcon, fourthIcon, thirdIcon;

    public final TextView firstTitle, secondTitle, thirdTitle, firstSubtitle, secondSubtitle,
            thirdSubtitle;

    /**
     * Argument order follows the lookup order in bind, with fourthIcon between thirdTitle and
     * firstSubtitle. Swapping two arguments of the same type would compile and silently mix up the
     * views.
     */
    private ItemAppDrawerCardBinding(
            LinearLayout rootView,
            CardView cardView,
            ConstraintLayout contentLayout,
            FrameLayout frameLayout,
            ImageView firstIcon,
            ImageView secondIcon,
            ImageView thirdIcon,
            TextView firstTitle,
            TextView secondTitle,
            TextView thirdTitle,
            ImageView fourthIcon,
            TextView firstSubtitle,
            TextView secondSubtitle,
            TextView thirdSubtitle
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.thirdTitle = thirdTitle;
        this.fourthIcon = fourthIcon;
        this.firstSubtitle = firstSubtitle;
        this.secondSubtitle = secondSubtitle;
        this.thirdSubtitle = thirdSubtitle;
    }

    @NonNull
    public static ItemAppDrawerCardBinding bind(@NonNull View view) {
        // Tracks the id currently being looked up, so the error path after the nested ifs can name
        // the one that was not found.
        int id;
        id = R.id.app_card_view;
        // Each lookup is reached only after all earlier ones succeed. Example: with the card,
        // content, frame, three icons and three titles present but fourth_icon absent, nine
        // lookups succeed, id is left at R.id.fourth_icon, and the three subtitles are never
        // searched.
        CardView cardView = ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = R.id.frame_layout;
                FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = R.id.first_icon;
                    ImageView firstIcon = ViewBindings.findChildViewById(view, id);
                    if (firstIcon != null) {
                        id = R.id.second_icon;
                        ImageView secondIcon = ViewBindings.findChildViewById(view, id);
                        if (secondIcon != null) {
                            id = R.id.third_icon;
                            ImageView thirdIcon = ViewBindings.findChildViewById(view, id);
                            if (thirdIcon != null) {
                                id = R.id.first_title;
                                TextView firstTitle = ViewBindings.findChildViewById(view, id);
                                if (firstTitle != null) {
                                    id = R.id.second_title;
                                    TextView secondTitle = ViewBindings.findChildViewById(view, id);
                                    if (secondTitle != null) {
                                        id = R.id.third_title;
                                        TextView thirdTitle = ViewBindings.findChildViewById(view, id);
                                        if (thirdTitle != null) {
                                            id = R.id.fourth_icon;
                                            ImageView fourthIcon = ViewBindings.findChildViewById(view, id);
                                            if (fourthIcon != null) {
                                                id = R.id.first_subtitle;
                                                TextView firstSubtitle = ViewBindings.findChildViewById(view, id);
                                                if (firstSubtitle != null) {
                                                    id = R.id.second_subtitle;
                                                    TextView secondSubtitle = ViewBindings.findChildViewById(view, id);
                                                    if (secondSubtitle != null) {
                                                        id = R.id.third_subtitle;
                                                        TextView thirdSubtitle = ViewBindings.findChildViewById(view, id);
                                                        if (thirdSubtitle != null) {
                                                            // All thirteen children were found; the cast
                                                            // requires the layout root to be a LinearLayout or
                                                            // throws ClassCastException.
                                                            return new ItemAppDrawerCardBinding(
                                                                    (LinearLayout) view,
                                                                    cardView,
                                                                    contentLayout,
                                                                    frameLayout,
                                                                    firstIcon,
                                                                    secondIcon,
                                                                    thirdIcon,
                                                                    firstTitle,
                                                                    secondTitle,
                                                                    thirdTitle,
                                                                    fourthIcon,
                                                                    firstSubtitle,
                                                                    secondSubtitle,
                                                                    thirdSubtitle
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
                }
            }
        }
        // Shared failure path for all thirteen checks; getResourceName expands the stored id into
        // its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemAppDrawerCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // for that parent without attaching it yet.
        View view = inflater.inflate(R.layout.item_app_drawer_card, parent, false);
        // Requires a non-null parent when attachToParent is true. The view is added before bind
        // runs, so a missing child still leaves the view in parent.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
