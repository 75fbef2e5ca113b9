/*
 * Returns a CardView held in rootView as its ViewBinding root; it holds no child references.
 */
package np.com.geniussystems.android.mobile.iptv.databinding;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class TitleIconItemNewBinding implements ViewBinding {
  private CardView rootView;

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
