/*
 * Shows a ChannelModel as a card with its logo, number, name, price label and favourite marker.
 * onCreateViewHolder stores the parent's context, which onBindViewHolder needs to resolve price
 * colors. The price label follows the prefix of the purchase string. The favourite icon shows when
 * any record in ConfigParser.favouriteRecords matches the channel id.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import com.squareup.picasso.Picasso
import java.text.DecimalFormat
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.parseapi.ConfigParser
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel
import np.com.geniussystems.library.client_sdk_android.model.parseapi.Records

class ChannelCardPresenter : Presenter() {

    private var context : Context? = null

    private val priceFormat = DecimalFormat("0.00")

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        context = parent.context

        val view = inflater.inflate(R.layout.channel_card, null)
        // Shifts the new view 100 pixels to the right.
        view!!.offsetLeftAndRight(100)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val channelModel = item as ChannelModel
        val view = viewHolder.view

        val channelImage = view.findViewById<ImageView>(R.id.W1)!!

        // A width query is appended to the logo URL; for example, a logo "x.png" loads
        // "x.png?width=256".
        Picasso.get().load(channelModel.logo+"?width=256").into(channelImage)

        val channelNumber = view.findViewById<TextView>(R.id.b3)!!
        val channelName = view.findViewById<TextView>(R.id.a3)!!
        val channelPrice = view.findViewById<TextView>(R.id.d3)!!
        val channelFavIcon = view.findViewById<ImageView>(R.id.R0)!!
        val channelHiddenIcon = view.findViewById<ImageView>(R.id.W0)!!

        channelName.text = channelModel.name
        channelNumber.text = channelModel.channelNumber.toString()

        // A null purchase counts as an empty string, so it matches none of the prefixes. For any
        // other prefix, the price text and color stay as they were from the holder's previous
        // bind.
        if((channelModel.purchase ?: "").startsWith("buy")) {
            if(channelModel.price > 0) {
                // A price above zero is shown via formatPrice. For example, 12.5 shows as
                // "Rs.12.5" and 100.0 as "Rs.100.0", because the rounded string is turned back
                // into a Double.
                channelPrice.text = "Rs."+formatPrice(channelModel.price)
                channelPrice.setTextColor(ContextCompat.getColor(context!!, R.color.m))
            }else{
                channelPrice.text = "Buy"
                channelPrice.setTextColor(ContextCompat.getColor(context!!, R.color.m))
            }

        }else if((channelModel.purchase ?: "").startsWith("bought")) {
            channelPrice.text = ""
            channelPrice.setTextColor(ContextCompat.getColor(context!!, R.color.d))
        }else if((channelModel.purchase ?: "").startsWith("upgrade") && channelModel.isExpiry) {
            if(channelModel.price > 0) {
                channelPrice.text = "Rs."+channelModel.price
                channelPrice.setTextColor(ContextCompat.getColor(context!!, R.color.m))
            }else{
                channelPrice.text = "Upgrade"
                channelPrice.setTextColor(ContextCompat.getColor(context!!, R.color.m))
            }
        }

        var favModel : Records ? = null
        // This is a linear scan that stops at the first record whose identifier matches the
        // channel id.
        for(i in ConfigParser.favouriteRecords){
            if(i.getIdentifier(i.identifier) == channelModel.id){
                favModel = i
                break
            }
        }

        if(favModel != null){
            channelFavIcon.visibility = View.VISIBLE
        }else{
            channelFavIcon.visibility = View.GONE
        }

        // The hidden icon is set to GONE on every bind.
        channelHiddenIcon.visibility = View.GONE

    }

    /**
     * Rounds to at most two decimals through the pattern "#.##" and parses the result back to a
     * Double; for example, 3.0 formats as "3" and returns 3.0.
     */
    fun formatPrice(price: Double): Double {
        return DecimalFormat("#.##").format(price).toDouble()
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

}
