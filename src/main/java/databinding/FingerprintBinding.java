/*
 * Wraps the inflated fingerprint layout. inflate() builds the tree and adds it to the parent only
 * when asked. bind() looks up the one required TextView before casting the root and building the
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.geniussystems.android.mobile.iptv.R;

/**
 * Binding for the fingerprint overlay: a FrameLayout root holding the serial's TextView.
 */
public final class FingerprintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvFingerprint;

  private FingerprintBinding(@NonNull FrameLayout rootView, @NonNull TextView tvFingerprint) {
    this.rootView = rootView;
    this.tvFingerprint = tvFingerprint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root itself. When
    // attachToParent is true, parent must be non-null for addView to be called on it.
    View root = inflater.inflate(R.layout.fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintBinding bind(@NonNull View rootView) {
    // The lookup runs before the root is cast, so a missing view is reported by its resource name
    // even if the root's type is also wrong.
    int id = R.id.tv_fingerprint;
    TextView tvFingerprint = ViewBindings.findChildViewById(rootView, id);
    if (tvFingerprint == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FingerprintBinding((FrameLayout) rootView, tvFingerprint);
  }
}
