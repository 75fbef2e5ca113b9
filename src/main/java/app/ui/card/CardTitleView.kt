/*
 * A leanback card that shows a single title. init inflates card_title into the view and makes it
 * focusable, and bindCard must run afterwards.
 */
package app.ui.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.leanback.widget.BaseCardView
import app.purchase.nav.BuyPageLayouts
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

class CardTitleView  (context: Context) :
    BaseCardView(context, null, BuyPageLayouts.cardTitleStyle) {

    var title: TextView? = null
    var llMain: ConstraintLayout? = null

    init {
        val inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.card_title, this);

        isFocusable = true;
    }

    fun bindCard(card: Card){

        // The views are looked up on each bind, so both fields stay null until the first bindCard
        // call.
        title = findViewById<View>(R.id.title) as TextView;
        llMain = findViewById<View>(R.id.cardLayout) as ConstraintLayout;

        title?.setText(card.title)
        llMain?.setBackgroundResource(R.drawable.card_title_background)
        title?.setTextColor(ContextCompat.getColor(context, R.color.card_title_text))
        // Draws the title at half opacity over the card_title_background set above.
        title?.alpha = 0.5f
    }
}
