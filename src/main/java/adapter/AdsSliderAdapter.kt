/*
 * Feeds an image slider one full-size ImageView per page, filled by Glide from the URL at that
 * page's position. setUrls replaces the list, treating null as empty, and tells the slider to
 * redraw. getCount follows the same list, so bound positions stay inside it. Views are built in
 * code rather than inflated.
 */
package adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter

/** Slider pages of ad images, one image a page, loaded from the given URLs. */
class AdsSliderAdapter(private val context: Context) : SliderViewAdapter<AdsSliderAdapter.ImageHolder>() {
    private var urls: List<String> = listOf()

    fun setUrls(newUrls: List<String>?) {
        urls = newUrls ?: listOf()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = urls.size

    override fun onCreateViewHolder(parent: ViewGroup): ImageHolder {
        val image = ImageView(context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // CENTER_CROP fills the page and cuts off whatever overflows instead of letterboxing.
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(image)
    }

    override fun onBindViewHolder(viewHolder: ImageHolder, position: Int) {
        Glide.with(context).load(urls[position]).into(viewHolder.image)
    }

    class ImageHolder(val image: ImageView) : SliderViewAdapter.ViewHolder(image)
}
