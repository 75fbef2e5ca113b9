/*
 * Backs a RecyclerView dashboard whose rows are CardItem values, each choosing its own layout and
 * view holder through its Card.Type. getItemViewType hands out the type's ordinal and
 * onCreateViewHolder turns it back into the enum, so the two must stay in step. The context
 * captured while creating holders is later used by the styling helpers and by the channel removal
 * path, which writes the removed category and the new channel order to PreferenceHelper. Edit
 * state and the selected position are held here and changed only through their setter methods.
 */
package np.com.androidtv.ui.update

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.util.Collections
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ItemCardAds11Binding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemCardAds169Binding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemCardAds23Binding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemCardAds32Binding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemCardAds35Binding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemCardAds43Binding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemCategoryBinding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemDashboardAppBinding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatio11Binding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatio169Binding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatio23Binding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatio32Binding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatio35Binding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatio43Binding
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatioChannelCustomizationBinding
import np.com.geniussystems.android.mobile.iptv.databinding.TitleIconItemBinding
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelData
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelHomeItems
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.DesiredChannelPositionData
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.DesiredPositions
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.PreferenceHelper
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.viewholders.ChannelCustomizationViewHolder

class DashboardAdapter(
    val items: MutableList<CardItem> = mutableListOf(),
    
) : RecyclerView.Adapter<BaseCardViewHolder>() {

    /**
     * Null until onCreateViewHolder first runs; styleCategoryView, hideAppView, removeChannelItem
     * and saveHomeOrder dereference it with !!, so they must only be called once at least one
     * holder has been created.
     */
    private var context: Context? = null
    /**
     * Stored only; setSelectedPosition changes it without notifying the adapter, so no row is
     * redrawn by that call.
     */
    var selectedPosition = 0
        private set
    /**
     * Readable from outside but written only through setEditable.
     */
    var editable = false
        private set
    private var recyclerView : RecyclerView?= null
    /**
     * Implemented by every row model; itemType decides both the view type number and the holder
     * that gets built.
     */
    interface CardItem {
        val itemType: Card.Type
    }
    // Removes every item except the first one
    fun removeExtraItems() {
        // The coerceAtMost call leaves the value unchanged, so this is simply size minus one: with
        // 5 items it is 4, and with 1 or 0 items it is 0 or -1, which the check below treats as
        // nothing to do.
        val removeItems = (items.size - 1).coerceAtMost(items.size - 1)
        if(removeItems>0) {
            repeat(removeItems) {
                // Index 1 is removed again on each pass because the list shifts left after each
                // removal; with 5 items, four removals leave only index 0.
                items.removeAt(1)
            }
            // A single range notification covers the whole removed block starting at position 1.
            notifyItemRangeRemoved(1,removeItems,)
        }
    }
    override fun onBindViewHolder(holder: BaseCardViewHolder, position: Int) {
        val itemData = items[position]
        holder.bind(itemData)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The ordinal is the view type, so reordering Card.Type entries changes which number maps
        // to which layout, but both directions still agree because onCreateViewHolder reads the
        // same entries list.
        return items[position].itemType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        // Captured here for the helpers further down, which have no parent view of their own.
        context = parent.context
        val typeCard = Card.Type.entries[viewType]
        return when (typeCard) {

            Card.Type.CATEGORY_ITEM -> {
                val binding = ItemCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CategoryViewHolder(binding)
            }

            Card.Type.TITLE_ICON -> {
                val binding = TitleIconItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TitleIconViewHolder(binding)
            }
            Card.Type.ASPECT_RATIO_16_9 -> {
                val binding : ItemRatio169Binding = ItemRatio169Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                WideCardViewHolder(binding)
            }
            Card.Type.ASPECT_RATIO_1_1 -> {
                val binding : ItemRatio11Binding = ItemRatio11Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SquareCardViewHolder(binding)
            }
            Card.Type.APP_LISTING -> {
                val binding : ItemDashboardAppBinding = ItemDashboardAppBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // This holder alone is given the adapter itself.
                DashboardAppViewHolder(binding,this)
            }

            Card.Type.CARD_ADS_1_1 -> {
                val binding = ItemCardAds11Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                CardAds11ViewHolder(binding)
            }
            Card.Type.CARD_ADS_2_3 -> {
                val binding = ItemCardAds23Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                CardAds23ViewHolder(binding)
            }
            Card.Type.CARD_ADS_3_2 -> {
                val binding = ItemCardAds32Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                CardAds32ViewHolder(binding)
            }

            Card.Type.CARD_ADS_16_9 -> {
                val binding = ItemCardAds169Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                CardAds169ViewHolder(binding)
            }

            Card.Type.CARD_ADS_4_3 -> {
                val binding : ItemCardAds43Binding = ItemCardAds43Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CardAdsViewHolder(binding)
            }

            Card.Type.CARD_ADS_3_5 -> {
                val binding : ItemCardAds35Binding = ItemCardAds35Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CardAds35ViewHolder(binding)
            }

            Card.Type.ASPECT_RATIO_2_3 -> {
                val binding : ItemRatio23Binding = ItemRatio23Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                Ratio23CardViewHolder(binding)
            }

            Card.Type.ASPECT_RATIO_3_2 -> {
                val binding : ItemRatio32Binding = ItemRatio32Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RatioCardViewHolder(binding)
            }
            Card.Type.ASPECT_RATIO_4_3 -> {
                val binding : ItemRatio43Binding = ItemRatio43Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                Ratio43CardViewHolder(binding)
            }
            Card.Type.ASPECT_RATIO_3_5 -> {
                val binding : ItemRatio35Binding = ItemRatio35Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                Ratio35CardViewHolder(binding)
            }
            Card.Type.CHANNEL_CUSTOMIZATION -> {
                val binding : ItemRatioChannelCustomizationBinding = ItemRatioChannelCustomizationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ChannelCustomizationViewHolder(binding)
            }
            else -> {
                val binding = ItemCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CategoryViewHolder(binding)
            }
        }
    }
    fun resetCategoryView(holder: CategoryViewHolder?) {
        holder?.binding?.root?.setBackgroundColor(Color.TRANSPARENT)
        // The animation is loaded from the stored context, so it needs a holder created first.
        val drawable =
            AnimationUtils.loadAnimation(context, R.anim.l)
        holder?.binding?.root?.startAnimation(drawable)
        // fillAfter keeps the view in the animation's end state once it finishes rather than
        // snapping back.
        drawable?.fillAfter = true
    }
    fun moveItem(fromPosition: Int, toPosition: Int) {
        // The target must lie strictly between the first and last positions, so neither end row
        // can be displaced by a move; fromPosition is not checked.
        if(toPosition>0 &&toPosition<items.size -1) {
            if (fromPosition < toPosition) {
                // Adjacent swaps shift the item one step at a time: moving from 1 to 3 swaps (1,2)
                // then (2,3), so the item lands at 3 and the former items 2 and 3 each move up
                // one.
                for (i in fromPosition until toPosition) {
                    Collections.swap(items, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(items, i, i - 1)
                }
            }
            // One move notification matches the single item that changed place; the items shifted
            // by the swaps are covered by it.
            notifyItemMoved(fromPosition, toPosition)
        }
    }
    fun styleCategoryView(holder: CategoryViewHolder?){
        holder?.binding?.root?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.n))
        // setPadding takes pixels, so these values do not scale with screen density.
        holder?.binding?.root?.setPadding(24,24,0,16)

        val drawable =AnimationUtils.loadAnimation(context, R.anim.k)
        holder?.binding?.root?.startAnimation(drawable)
        drawable?.fillAfter = true
    }
    fun hideAppView(holder: DashboardAppViewHolder){
        holder.binding.root.setBackgroundColor(ContextCompat.getColor(context!!,R.color.n))
        holder.binding.root.setPadding(0,0,0,0)
        val animation = AnimationUtils.loadAnimation(context, R.anim.i)

        holder.binding.root.startAnimation(animation)
        // GONE removes the title from layout as well as hiding it.
        holder.binding.titleText.visibility = View.GONE
        animation?.fillAfter = true
    }

    fun getItem(position: Int) = items[position]
    fun removeChannelItem(item: ChannelData){
        // Matches by category rather than uid: the first ChannelHomeItems whose channel has the
        // same category is removed, and rows of other types never match.
        val itemRemove = items.firstOrNull {
            if(it is ChannelHomeItems){
                it.getChannel()?.category == item.category
            } else false
        }
        if(itemRemove!=null) {
            // The removed item's uid is recorded in preferences before the list changes.
            with(PreferenceHelper) { context!!.saveHomeItemsRemovedCategory(item.uid) }
            val pos = items.indexOf(itemRemove)
            items.removeAt(pos)
            // Every remaining item is cast to ChannelHomeItems, so this path needs the list to
            // hold only channel rows; any other CardItem here throws ClassCastException.
            items.map {
                it as ChannelHomeItems
            }.toList().also {
                saveHomeOrder(it)
            }
            // The position was taken before removal, so it still points at the row that is gone.
            notifyItemRemoved(pos)
        }
    }
    // Stores the channel order as 1-based positions
    private fun saveHomeOrder(it: List<ChannelHomeItems>) {
        // Positions come from list order: three channels are stored as positions 1, 2 and 3. A
        // channel that is null gives the uid string "null" because toString is called on the
        // nullable value.
        val desiredChannelPositionData = it.mapIndexed { index, data ->
            DesiredChannelPositionData(uid = data.getChannel()?.uid.toString(), smart_tv_launcher_home_screen_list_position = index + 1)
        }
        // Gson serialises the wrapper with its explicit class so the stored JSON matches
        // DesiredPositions.
        val json = Gson().toJson(
            DesiredPositions(desiredChannelPositionData),
            DesiredPositions::class.java
        )
        // The whole order is written under one key each time, replacing any earlier order.
        with(PreferenceHelper) { context!!.putString("smart_tv_launcher_home_screen_list", json) }
    }
    fun setEditable(editable: Boolean) {
        this.editable=editable
    }
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Keeps the attached RecyclerView for the adapter's own use; it stays null until the
        // adapter is attached.
        this.recyclerView = recyclerView
    }

    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
    }
}
