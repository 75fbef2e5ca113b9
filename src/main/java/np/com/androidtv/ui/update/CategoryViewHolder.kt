/*
 * Binds one home-screen row: a label, a horizontal leanback grid of cards, an overlay frame, a
 * left panel and a bottom layout. bindCategory builds a fresh DashboardAdapter from the row's
 * cards and sets up grid alignment. It wires a key interceptor that reads selectedPosition, which
 * the child-selected listener keeps current, to block D-pad moves during scrolling and to hold
 * focus on the first item. Clicks on the overlay frame toggle the expanded flag through the
 * current NewDesignFragment, and collapse undoes that state. refreshApp and updateWeather need
 * bind to have run first, because they reach the view holder at adapter position 0 through
 * gridView.
 */
package np.com.androidtv.ui.update

import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ItemCategoryBinding
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelHomeItems
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.DefaultLauncherHelper
import weather.WeatherInfo

class CategoryViewHolder(binding: ViewBinding) : BaseCardViewHolder(binding) {

    private val context: Context? = binding.root.context
    /**
     * The cast throws ClassCastException if the binding passed in is not an ItemCategoryBinding.
     */
    val binding: ItemCategoryBinding = binding as ItemCategoryBinding
    /**
     * Set true by the first overlay click; cleared only by collapse, which also runs on the next
     * overlay click.
     */
    private var expanded = false
    /**
     * Set true when the key handler shows the bottom layout; later key-downs use it to hide that
     * layout again.
     */
    var overlayVisible: Boolean = false
    private var adapter: DashboardAdapter? = null
    /**
     * Index of the last selected card, written by the listener at 79; the key interceptor compares
     * it with 0 to detect the first item.
     */
    private var selectedPosition = 0
    private var gridView: HorizontalGridView? = null
    /**
     * Filled only when the row's type is APP_LISTING; other binds leave it untouched.
     */
    private var apps: List<Card>? = null
    override fun bind(homeAdapterItem: DashboardAdapter.CardItem) {
        // The cast throws unless the item is a ChannelHomeItems.
        bindCategory(homeAdapterItem as ChannelHomeItems)
    }

    private fun bindCategory(channelItems: ChannelHomeItems) {

        val activity: FragmentActivity? = context?.asFragmentActivity()
        val defaultLauncherHelper: DefaultLauncherHelper? = activity?.let { DefaultLauncherHelper(it) }
        gridView = binding.categoryList
        // A category starting with "Apps" (e.g. "Apps & Games") keeps the label's existing text. A
        // null channel or category makes the check non-true, so the label is set to null.
        if (channelItems.getChannel()?.category?.startsWith("Apps") != true) {
            binding.categoryName.text = channelItems.getChannel()?.category
        }
        gridView?.apply {
            setHasFixedSize(true)
            // Keeps up to 20 off-screen card views so scrolling back does not rebind them.
            setItemViewCacheSize(20)

            isDrawingCacheEnabled = true
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

            setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }.also { grid ->
            // Setup adapter with cards
            val dashboardAdapter = DashboardAdapter().apply {
                // Each bind creates a new adapter, so cards from an earlier bind of this holder
                // are not kept.
                items.addAll(channelItems.getCards())
            }

            grid?.adapter = dashboardAdapter
            // Points at the same adapter object that was just installed on the grid.
            adapter = gridView?.adapter as DashboardAdapter

            if (channelItems.itemType == Card.Type.APP_LISTING) {
                apps = channelItems.getCards()
            }

            grid?.apply {
                setItemSpacing(context.resources.getDimension(R.dimen.row_item_spacing).toInt())

                // Configure alignment

                windowAlignment = BaseGridView.WINDOW_ALIGN_HIGH_EDGE
                // With both percentages at 0, the selected card sits a fixed pixel offset from the
                // start edge; missing resources give offset 0.
                windowAlignmentOffset = resources?.getDimensionPixelSize(R.dimen.row_alignment_offset) ?: 0
                windowAlignmentOffsetPercent = 0f
                itemAlignmentOffsetPercent = 0f

                setOnChildSelectedListener { _, _, position, _ ->
                    this@CategoryViewHolder.selectedPosition = position
                }

                // Local flag captured by the key listener; it decides whether Left on the first
                // card opens the bottom layout or just keeps focus.
                var showOverlayOnLeft = false


                binding.categoryList.setOnKeyInterceptListener(object :
                    BaseGridView.OnKeyInterceptListener {
                    // Returning true consumes the key so the grid does not move focus; false lets
                    // the grid handle it normally.
                    override fun onInterceptKeyEvent(event: KeyEvent): Boolean {
                        val code = event.keyCode

                        // ===== ACTION_DOWN only =====
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            // ===== SCROLLING SAFETY LOCK =====
                            if (binding.categoryList.scrollState != RecyclerView.SCROLL_STATE_IDLE) {

                                // While scrolling, consume right / down / up, and left unless on the first item
                                if ((this@CategoryViewHolder.selectedPosition != 0 &&
                                            code == KeyEvent.KEYCODE_DPAD_LEFT) ||
                                    code == KeyEvent.KEYCODE_DPAD_RIGHT ||
                                    code == KeyEvent.KEYCODE_DPAD_DOWN ||
                                    code == KeyEvent.KEYCODE_DPAD_UP
                                ) {
                                    return true // consume key
                                }

                                return false // let other keys through
                            }
                            // The category is compared exactly with "Apps" and "Customize", unlike
                            // the startsWith check at 45. For other rows, Left on card 0
                            // re-selects 0 and refocuses the list, so focus stays inside the row.
                            if(defaultLauncherHelper?.hasReadTvListingsPermission() == true){
                                if ( channelItems.getChannel()?.category != "Apps" && channelItems.getChannel()?.category != "Customize"){
                                    if (event.action == KeyEvent.ACTION_DOWN &&  event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !showOverlayOnLeft &&  this@CategoryViewHolder.selectedPosition == 0) {
                                        binding.categoryList.setSelectedPosition(0)
                                        binding.categoryList.requestFocus()

                                        GlobalScope.launch {
                                            delay(1000)
                                        }
                                        return true
                                    }
                                }
                            }
                            // The key is consumed even when the permission or category checks
                            // fail, so the bottom layout stays hidden but focus still does not
                            // move.
                            if(showOverlayOnLeft && (event.action == KeyEvent.ACTION_DOWN &&  event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && this@CategoryViewHolder.selectedPosition == 0 )){
                                if(defaultLauncherHelper?.hasReadTvListingsPermission() == true){
                                    if ( channelItems.getChannel()?.category != "Apps" && channelItems.getChannel()?.category != "Customize"){
                                        binding.bottomLayout.visibility = View.VISIBLE
                                        overlayVisible = true
                                        binding.overlayFrame.requestFocus()
                                    }
                                }
                                return true
                            }
                            else if (overlayVisible) {

                                binding.bottomLayout.visibility = View.GONE

                            }

                        }

                        // Key-up events and keys not handled above go to the grid.
                        return false
                    }
                })


            }.also {
                // The overlay and the list point right at each other, so Right moves focus between
                // them.
                binding.overlayFrame.nextFocusRightId = binding.categoryList.id
                binding.categoryList.nextFocusRightId = binding.overlayFrame.id
                binding.overlayFrame.setOnClickListener {
                    val fragment = context?.asFragmentActivity()?.currentFragment() as NewDesignFragment
                    // First click: tells the fragment, lets the container take focus before its
                    // children, and points the overlay's left and right focus at itself so
                    // horizontal keys stay on it. Second click collapses and dismisses the row.
                    if (!expanded) {
                        expanded = true
                        fragment.onCategoryFocused(this@CategoryViewHolder)
                        binding.container.descendantFocusability =
                            ViewGroup.FOCUS_BEFORE_DESCENDANTS
                        binding.container.isFocusable = true
                        binding.overlayFrame.nextFocusRightId = binding.overlayFrame.id
                        binding.overlayFrame.nextFocusLeftId = binding.overlayFrame.id
                    } else {
                        collapse()
                        fragment.dismissCategoryRow()
                    }

                }

                // Remove this row from the home screen
                binding.leftPanel.setOnClickListener(){
                    val homeFragment = context?.asFragmentActivity()?.currentFragment() as NewDesignFragment
                    // Removal runs on the main dispatcher because it changes fragment and view
                    // state.
                    GlobalScope.launch(Dispatchers.Main) { homeFragment.removeItemFromHomeScreen(channelItems) }
                }

                // Swaps the category icon between active and inactive as the overlay gains or
                // loses focus.
                binding.overlayFrame.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        binding.categoryImage.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_category_active) })
                    }else{
                        binding.categoryImage.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_category_inactive) })
                    }
                }

            }

        }
    }
    suspend fun refreshApp(packageName : String){
        // Needs the card at position 0 laid out as a DashboardAppViewHolder; a null or different
        // holder makes this hard cast throw.
        val adapter = gridView?.findViewHolderForAdapterPosition(0) as DashboardAppViewHolder
        adapter.addFavouriteApp(packageName)
    }
    /**
     * Reverses the expand step: the container stops taking focus itself, the overlay's left focus
     * goes back to leftPanel, its right focus back to the list, and focus returns to the list.
     */
    fun collapse(){
        binding.bottomLayout.visibility = View.GONE
        binding.container.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        binding.container.isFocusable = false

        expanded = false
        binding.overlayFrame.nextFocusRightId = binding.categoryList.id
        binding.overlayFrame.nextFocusLeftId = binding.leftPanel.id
        binding.categoryList.requestFocus()

    }

    /**
     * ZEN_MODE reuses the same active icon that the focused overlay shows.
     */
    fun applyScrollIcon(direction: ScrollDirection) {
        when (direction) {
            ScrollDirection.HIKING_UP -> binding.categoryImage.setImageDrawable(
                context?.let { ContextCompat.getDrawable(it, R.drawable.ic_scroll_up) }
            )

            ScrollDirection.SKIING_DOWN -> binding.categoryImage.setImageDrawable(
                context?.let { ContextCompat.getDrawable(it, R.drawable.ic_scroll_down) }
            )

            ScrollDirection.ZEN_MODE -> binding.categoryImage.setImageDrawable(
                context?.let { ContextCompat.getDrawable(it, R.drawable.ic_category_active) }
            )
        }
    }
    fun updateWeather(weatherData: WeatherInfo) {
        try {
            // as? yields null when position 0 is not laid out or is another holder type, so the
            // update is skipped; exceptions thrown by the update are logged instead of propagated.
            val adapter = gridView?.findViewHolderForAdapterPosition(0) as? DashboardAppViewHolder
            adapter?.updateWeatherCard(weatherData)
        } catch (e: Exception) {
            Log.e("CategoryViewHolder", "Exception in updateWeatherCard: ${e.message}", e)
        }
    }

}
