/*
 * Draws a notification badge card: the init block inflates the badge layout into the card, and
 * bindExtra turns the card's extra string into the text of the badge count view. getMainView
 * returns the layout's root view so a presenter can style its background.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

class BadgeCardView @JvmOverloads constructor(context: Context) :
    BaseCardView(ContextThemeWrapper(context, R.style.BadgeCardStyle), null, 0) {
    fun getMainView(): RelativeLayout {
        return findViewById<RelativeLayout>(R.id.main_view)!!
    }

    fun bindExtra (card: Card?) {
        if (card == null) return

        // A non-numeric extra clears the badge text.
        try {


            // A null extra skips parsing and becomes 0, so it shows an empty badge, the same as
            // "0"; "12" shows "9+".
            val parsedInt =  card?.extra?.toInt() ?: 0

            println("The parsed int is $parsedInt")


            if(parsedInt > 9){
                    findViewById<TextView>(R.id.badge_count)!!.text = "9+"

            }
            else{
                // The raw extra string is shown rather than the parsed number, so "07" appears as
                // "07".
                findViewById<TextView>(R.id.badge_count)!!.text = if (parsedInt == 0) "" else card?.extra
            }



        } catch (e: NumberFormatException) {
            findViewById<TextView>(R.id.badge_count)!!.text = ""
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate( R.layout.ntbar_badge_icon, this)


    }
}
