/*
 * Holds typed references to the QR sign-in screen's views: a back button, a loading indicator, a
 * container with the QR image, and an error container. Instances come from inflate, which inflates
 * the layout and can add it to a parent, or from bind on an already inflated root. bind looks each
 * view up by id once and throws, naming the id, if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.stb.R;

/**
 * Binds the views of layout qr_login; bind() fails when one of them is missing.
 */
public final class QrLoginBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button backButton;
    public final ProgressBar loadingIndicator;
    public final LinearLayout qrContainer;
    public final ImageView qrImage;
    public final LinearLayout errorContainer;

    private QrLoginBinding(LinearLayout rootView, Button backButton, ProgressBar loadingIndicator, LinearLayout qrContainer, ImageView qrImage, LinearLayout errorContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.loadingIndicator = loadingIndicator;
        this.qrContainer = qrContainer;
        this.qrImage = qrImage;
        this.errorContainer = errorContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static QrLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView after inflation, so the returned binding is rooted at the
     * layout's view rather than at parent. parent must be non-null when attachToParent is true.
     */
    public static QrLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qr_login, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static QrLoginBinding bind(View rootView) {
        // The LinearLayout cast is the first argument and runs before any lookup, so a wrong root
        // type fails first.
        return new QrLoginBinding((LinearLayout) rootView, find(rootView, R.id.backButton), find(rootView, R.id.loadingIndicator), find(rootView, R.id.qrContainer), find(rootView, R.id.qrImage), find(rootView, R.id.errorContainer));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
