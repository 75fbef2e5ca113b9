/*
 * Binds the item_channel_detail layout, a LinearLayout holding a SwitchCompat and a TextView, to
 * typed fields. inflate builds the layout and delegates to bind. bind looks up toggle_switch and
 * then subtitle_text, and throws a NullPointerException naming the first one that is absent.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import np.com.geniussystems.android.mobile.iptv.R;
import androidx.viewbinding.ViewBindings;

public final class ItemChannelDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView nameText;

  private ItemChannelDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat toggleSwitch, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_channel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookup order decides which ID the exception names. When both children are absent it names
    // toggle_switch, because that one is checked first.
    missingId: {
      id = R.id.toggle_switch;
      SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // ID subtitle_text is bound as subtitleText in the advance and simple channel items. Each lookup is
      // scoped to its own root, so the uses do not clash.
      id = R.id.subtitle_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children resolve, so any other root type
      // throws ClassCastException at this point.
      return new ItemChannelDetailBinding((LinearLayout) rootView, toggleSwitch, nameText);
    }
    // The failing ID is turned into its full resource name so the message shows a readable name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
