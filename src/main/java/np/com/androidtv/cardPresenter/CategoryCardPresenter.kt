/*
 * Shows a CategoryModel as a card with an image and the category name. The view is inflated once
 * per holder, and onBindViewHolder picks the image by a fixed order of checks. The category named
 * exactly "Favourites" gets drawable v, id -3 gets the placeholder, and every other category loads
 * its logo with Picasso.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.squareup.picasso.Picasso
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.channel.CategoryModel

class CategoryCardPresenter : Presenter() {

    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        context = parent.context

        // Inflating with a null parent means the root's layout params from the XML are not
        // applied.
        val view = inflater.inflate(R.layout.category_card, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val categoryModel = item as CategoryModel
        val view = viewHolder.view

        // The !! makes a layout without this id fail at bind time.
        val channelImage = view.findViewById<ImageView>(R.id.B0)!!


        // The name check comes first, so a "Favourites" category with id -3 still gets drawable v.
        if (categoryModel.category == "Favourites") {
            channelImage.setImageResource(R.drawable.v)
        } else if (categoryModel.id == -3) {
            channelImage.setImageResource(R.drawable.image_placeholder)
        } else {
            // If building or starting the load throws, the error is printed and the image falls
            // back to the placeholder.
            try {
                Picasso
                    .get()
                    .load(categoryModel.logo)
                    .into(channelImage)
            } catch (e: Exception) {
                e.printStackTrace()
                // Cancelling first stops any request already tied to this view from replacing the
                // placeholder later.
                Picasso.get().cancelRequest(channelImage)
                channelImage.setImageResource(R.drawable.image_placeholder)
            }
        }


        val categoryName = view.findViewById<TextView>(R.id.C0)!!

        // The name is set on every bind, whichever image branch ran.
        categoryName.text = categoryModel.category
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

}
