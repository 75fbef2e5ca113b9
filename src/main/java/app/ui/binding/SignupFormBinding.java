/*
 * Holds typed references to the sign-up form: five text fields for names, address, contact and
 * password, spinners for day, month, year and gender, a submit button and a progress bar.
 * Instances come from inflate or from bind. Each field is found once by id under the given root,
 * and a missing view throws before any instance exists. Callers therefore never receive a binding
 * with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.stb.R;

/**
 * Binds the views of layout signup_form; bind() fails when one of them is missing.
 */
public final class SignupFormBinding implements ViewBinding {
    /**
     * getRoot returns this view. Because of the cast in bind, the layout's top view must be a
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final EditText etFirstName;
    public final EditText etLastName;
    public final EditText etAddress;
    public final EditText etContact;
    public final EditText etPassword;
    public final Spinner spinnerDay;
    public final Spinner spinnerMonth;
    public final Spinner spinnerYear;
    public final Spinner spinnerGender;
    public final Button btnSignup;
    public final ProgressBar progressBar;

    private SignupFormBinding(LinearLayout rootView, EditText etFirstName, EditText etLastName, EditText etAddress, EditText etContact, EditText etPassword, Spinner spinnerDay, Spinner spinnerMonth, Spinner spinnerYear, Spinner spinnerGender, Button btnSignup, ProgressBar progressBar) {
        this.rootView = rootView;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etAddress = etAddress;
        this.etContact = etContact;
        this.etPassword = etPassword;
        this.spinnerDay = spinnerDay;
        this.spinnerMonth = spinnerMonth;
        this.spinnerYear = spinnerYear;
        this.spinnerGender = spinnerGender;
        this.btnSignup = btnSignup;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are dropped. Use the three-argument overload
     * when the root's size in its container matters.
     */
    public static SignupFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added with addView after inflating, not by inflate itself, so bind gets the
     * layout's own top view. This needs a non-null parent when attachToParent is true.
     */
    public static SignupFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.signup_form, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SignupFormBinding bind(View rootView) {
        return new SignupFormBinding((LinearLayout) rootView, find(rootView, R.id.etFirstName), find(rootView, R.id.etLastName), find(rootView, R.id.etAddress), find(rootView, R.id.etContact), find(rootView, R.id.etPassword), find(rootView, R.id.spinnerDay), find(rootView, R.id.spinnerMonth), find(rootView, R.id.spinnerYear), find(rootView, R.id.spinnerGender), find(rootView, R.id.btnSignup), find(rootView, R.id.progressBar));
    }

    /**
     * Only views under rootView are searched, so the same id elsewhere in the window is not found.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
