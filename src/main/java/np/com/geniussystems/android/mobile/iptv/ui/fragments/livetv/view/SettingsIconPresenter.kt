/*
 * Binds Card items to a layout holding a title and an icon. The stored context is replaced with
 * the parent's context in onCreateViewHolder, and that context is then used to load each card's
 * drawable.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.livetv.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

class SettingsIconPresenter(private var context: Context): Presenter()
{

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder
    {
        val layoutInflater: LayoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        context = parent.context
        // Inflating with a null parent drops any layout_ parameters on the item layout's root.
        return ViewHolder(layoutInflater.inflate(R.layout.settings_icon_item, null))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?)
    {
        // Items that are not a Card throw ClassCastException here.
        val card: Card = item as Card

        // A view that lacks the title or image id is skipped rather than failing.
        viewHolder.view.findViewById<TextView>(R.id.settings_icon_title)?.text = card.title

        viewHolder.view.findViewById<ImageView>(R.id.settings_icon_image)?.let {
                imgView -> imgView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        card.getLocalImageResourceId(context)
                    )
                )
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
