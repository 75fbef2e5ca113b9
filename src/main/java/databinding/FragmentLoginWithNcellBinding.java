/*
 * Wraps an inflated fragment_login_with_ncell layout. Its LinearLayout root holds three TextViews,
 * two EditTexts, a RecyclerView and a Button. bind() finds all seven children and passes them to
 * the private constructor. The inflate methods only create the tree and feed its root to bind().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.stb.R;

/**
 * Binds the views of layout fragment_login_with_ncell; bind() fails when one of them is missing.
 */
public final class FragmentLoginWithNcellBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView mobileNumberHeader;
    public final EditText etMobileNumber;
    public final TextView otpHeader;
    public final EditText etOtp;
    public final TextView otpMessage;
    public final RecyclerView rvNumerics;
    public final Button btnSubmit;

    private FragmentLoginWithNcellBinding(LinearLayout rootView, TextView mobileNumberHeader, EditText etMobileNumber, TextView otpHeader, EditText etOtp, TextView otpMessage, RecyclerView rvNumerics, Button btnSubmit) {
        this.rootView = rootView;
        this.mobileNumberHeader = mobileNumberHeader;
        this.etMobileNumber = etMobileNumber;
        this.otpHeader = otpHeader;
        this.etOtp = etOtp;
        this.otpMessage = otpMessage;
        this.rvNumerics = rvNumerics;
        this.btnSubmit = btnSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflated root gets no layout parameters from a parent and is
     * never attached.
     */
    public static FragmentLoginWithNcellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLoginWithNcellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned View as the layout root rather than
        // the parent. Adding it afterwards gives the same tree as attaching directly.
        View root = inflater.inflate(R.layout.fragment_login_with_ncell, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentLoginWithNcellBinding bind(View rootView) {
        // Arguments are evaluated left to right: the cast comes first, then the lookups in
        // parameter order. The first missing ID ends bind() with a NullPointerException naming it.
        return new FragmentLoginWithNcellBinding((LinearLayout) rootView, find(rootView, R.id.mobileNumberHeader), find(rootView, R.id.etMobileNumber), find(rootView, R.id.otpHeader), find(rootView, R.id.etOtp), find(rootView, R.id.otpMessage), find(rootView, R.id.rvNumerics), find(rootView, R.id.btnSubmit));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
