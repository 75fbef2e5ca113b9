/*
 * A Leanback card view that inflates its layout into itself and changes its look with focus. A
 * focused card shows its title on the focused background, and an unfocused one hides the title and
 * uses the normal background.
 */
package app.launcher.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.leanback.widget.BaseCardView
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ItemAppDrawerCardBinding

class AppCardView(context: Context) : BaseCardView(context) {

    /**
     * Property initializers and init run in declaration order, so binding exists before the init
     * block attaches the focus listener.
     */
    var binding: ItemAppDrawerCardBinding =
        ItemAppDrawerCardBinding.inflate(LayoutInflater.from(context), this, true)

    private fun applyFocusState(context: Context, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.firstTitle.visibility = View.VISIBLE
            binding.contentLayout.background =
                ContextCompat.getDrawable(context, R.drawable.card_background_focused)
        } else {
           // INVISIBLE rather than GONE keeps the title's space, so the card's size stays the same
           // when focus changes.
           binding.firstTitle.visibility = View.INVISIBLE
            binding.contentLayout.background =
                ContextCompat.getDrawable(context, R.drawable.card_background_normal)
        }
    }

    init {

        isFocusable = true


        setOnFocusChangeListener { v, hasFocus ->
            applyFocusState(context, v, hasFocus)
        }

    }
}
