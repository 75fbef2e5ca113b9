/*
 * Looks up every child view of the inflated screen layout by resource id and holds them in final
 * public fields, so screen code can reach each view without doing its own lookups. inflate()
 * builds the view tree from the layout, optionally attaches it to a parent, then hands it to
 * bind(). bind() performs the lookups in a fixed order and either returns a fully populated
 * instance or throws. The layout root must be a ConstraintLayout, and it is stored twice: as the
 * private root returned by getRoot() and as the public constraintLayout field. Instances hold no
 * other state and do not change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import np.com.geniussystems.android.mobile.iptv.R;
import np.com.geniussystems.android.mobile.iptv.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of R.layout.screen. bind() returns an instance only when every view below is
 * found, so no public field is ever null.
 */
public final class ScreenBinding implements ViewBinding {
    /**
     * The top view of the layout, kept private and exposed only through getRoot(); it is the very
     * view passed to bind(), cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final TextView messageText;
    public final EditText editText;
    public final TextInputEditText inputEditText;
    public final ImageView iconImage;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final LinearLayout fourthLayout;
    public final LinearLayout fifthLayout;
    public final LinearLayout sixthLayout;
    /**
     * Set from the same cast root as rootView, so this field and getRoot() return one object; it
     * is not a separate child looked up by id.
     */
    public final ConstraintLayout constraintLayout;
    public final View separatorView;
    public final ProgressBar progressBar;
    /**
     * The seven plain text views are looked up last, in numeric order, so a missing one is
     * reported only after every other view was located.
     */
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;

    /**
     * Only bind() calls this, and only after every lookup succeeded; the arguments are stored as
     * given, in the same order as the fields.
     */
    private ScreenBinding(ConstraintLayout rootView, Button primaryButton, Button secondaryButton, Button tertiaryButton, TextView messageText, EditText editText, TextInputEditText inputEditText, ImageView iconImage, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, LinearLayout sixthLayout, ConstraintLayout constraintLayout, View separatorView, ProgressBar progressBar, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.messageText = messageText;
        this.editText = editText;
        this.inputEditText = inputEditText;
        this.iconImage = iconImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.constraintLayout = constraintLayout;
        this.separatorView = separatorView;
        this.progressBar = progressBar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    /**
     * Satisfies ViewBinding, so code holding any binding can get its top view without knowing the
     * concrete binding type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each required view among rootView's descendants, one id at a time, with each next
     * lookup nested inside the previous null check. The shared id variable holds the id last
     * tried, so when a lookup returns null, control falls out of every nested block with id still
     * pointing at the missing view, and the error below is built from it. Lookups after the first
     * missing view are never attempted. rootView must be a ConstraintLayout, as the cast further
     * down requires.
     */
    public static ScreenBinding bind(View rootView) {
        int id;
        id = R.id.primary_button;
        // findChildViewById searches the children of rootView and their subtrees, not rootView
        // itself, and returns null when no view has the id.
        Button primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = R.id.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton != null) {
                id = R.id.tertiary_button;
                Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
                if (tertiaryButton != null) {
                    id = R.id.message_text;
                    TextView messageText = ViewBindings.findChildViewById(rootView, id);
                    if (messageText != null) {
                        id = R.id.edit_text;
                        EditText editText = ViewBindings.findChildViewById(rootView, id);
                        if (editText != null) {
                            id = R.id.input_edit_text;
                            TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
                            if (inputEditText != null) {
                                id = R.id.icon_image;
                                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                if (iconImage != null) {
                                    id = R.id.first_layout;
                                    LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (firstLayout != null) {
                                        id = R.id.second_layout;
                                        LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (secondLayout != null) {
                                            id = R.id.third_layout;
                                            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (thirdLayout != null) {
                                                id = R.id.fourth_layout;
                                                LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (fourthLayout != null) {
                                                    id = R.id.fifth_layout;
                                                    LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (fifthLayout != null) {
                                                        id = R.id.sixth_layout;
                                                        LinearLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (sixthLayout != null) {
                                                            // The cast happens only after the six linear layouts
                                                            // are found, so a root that is not a
                                                            // ConstraintLayout throws ClassCastException here,
                                                            // whereas a view missing earlier in the chain is
                                                            // reported as missing instead.
                                                            ConstraintLayout root = (ConstraintLayout) rootView;
                                                            id = R.id.separator_view;
                                                            View separatorView = ViewBindings.findChildViewById(rootView, id);
                                                            if (separatorView != null) {
                                                                id = R.id.progress_bar;
                                                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                                if (progressBar != null) {
                                                                    id = R.id.text_view1;
                                                                    TextView textView1 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (textView1 != null) {
                                                                        id = R.id.text_view2;
                                                                        TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView2 != null) {
                                                                            id = R.id.text_view3;
                                                                            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textView3 != null) {
                                                                                id = R.id.text_view4;
                                                                                TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView4 != null) {
                                                                                    id = R.id.text_view5;
                                                                                    TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textView5 != null) {
                                                                                        id = R.id.text_view6;
                                                                                        TextView textView6 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textView6 != null) {
                                                                                            id = R.id.text_view7;
                                                                                            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textView7 != null) {
                                                                                                // Reached only when all twenty-two looked-up views
                                                                                                // are non-null.
                                                                                                return new ScreenBinding(root, primaryButton, secondaryButton, tertiaryButton, messageText, editText, inputEditText, iconImage, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout, root, separatorView, progressBar, textView1, textView2, textView3, textView4, textView5, textView6, textView7);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the layout lacks message_text,
        // the three buttons are found, the fourth lookup fails, and id still holds
        // R.id.message_text. getResourceName then turns that id into the full name in
        // package:type/entry form, ending in id/message_text, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // bind() has no path that returns null, so callers that want to tolerate a missing view
        // must catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates R.layout.screen and binds it; when attachToParent is true, parent must be non-null
     * because the root is added to it directly.
     */
    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still uses parent to build the root's layout params,
        // but it returns the layout root itself rather than parent, which bind() needs as its
        // lookup root.
        View root = inflater.inflate(R.layout.screen, parent, false);
        if (attachToParent) {
            // The view is added before bind() checks it, so if a required view is missing, the
            // parent already holds the root when the exception propagates.
            parent.addView(root);
        }
        return bind(root);
    }
}
