/*
 * Shows a Card as a title with an image taken from the app's resources instead of a URL. The
 * context saved in onCreateViewHolder is used in onBindViewHolder to resolve the image id through
 * card.getLocalImageResourceId.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

class LocalImageCardPresenter : Presenter() {

    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        context = parent?.context
        // If parent is null, null reaches the non-null LayoutInflater cast, and the cast throws.
        val inflater = parent?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.g0, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // Items that are not Cards fail this cast.
        val card = item as Card
        val view: View = viewHolder!!.view

        val image = view.findViewById<ImageView>(R.id.J0)!!
        val name = view.findViewById<TextView>(R.id.x3)!!
        name.text = card.title

        // Set the local image resource based on the card's property
        context?.let { image.setImageResource(card.getLocalImageResourceId(it)) }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

}
