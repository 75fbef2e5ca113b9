/*
 * Shows a Leanback details screen for one live TV channel. It reads the channel and its category
 * from the fragment arguments and builds a single overview row with the channel logo and actions
 * chosen by the channel's purchase status. The logo is loaded through Glide into PaletteTarget,
 * which sets the row image and tints the overlay views captured when the row view is created. A
 * click on a bought channel publishes it through ChannelClickRepo and removes the fragment. Buy or
 * upgrade opens the purchase activity with request code 203, and onActivityResult marks the
 * channel bought, refreshes the LiveTV list and removes the fragment.
 */
package np.com.androidtv.ui.livetv

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.Presenter
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.bumptech.glide.Glide

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import np.com.androidtv.viewModel.model.ChannelClickModel
import np.com.androidtv.ui.movie.models.MovieDetails
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.channel.CategoryModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.stb.account.MainActivity
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy.ResourceConfigActivity

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.errors.SdkConfig
import store.ChannelClickRepo
import presenters.DetailsDescriptionPresenter

/**
 * Acts as its own click listener, so every action click in the details row reaches onItemClicked.
 */
class ChannelDetailFragment : DetailsSupportFragment(), OnItemViewClickedListener {

    /**
     * Holds up to two actions, in this order: play (id 1) and then package (id 4).
     */
    private val actionsAdapter = ArrayObjectAdapter()
    private lateinit var rowsAdapter: ArrayObjectAdapter
    /**
     * These are assigned in createRowViewHolder and stay null until the row view exists, so
     * PaletteTarget reaches them through safe calls and skips the tint if they are missing.
     */
    private var topOverlay: View? = null
    private var bottomOverlay: View? = null
    private var infoView: View? = null

    private var playAction: Action? = null
    private var packageAction: Action? = null

    /**
     * Set in onCreate from the arguments, so reading them before onCreate throws.
     */
    private lateinit var channelModel: ChannelModel
    private lateinit var categoryModel: CategoryModel
    private lateinit var detailedCard: MovieDetails

    private lateinit var analyticsTracker : AnalyticsTracker
    private var liveTvActivity : LiveTV? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when another activity (ChannelDetailActivity) hosts this fragment; then no Live TV
        // loading state or channel list is updated.
        liveTvActivity = activity as? LiveTV
        analyticsTracker = AnalyticsTracker(requireContext())
        analyticsTracker.logEvent("page_view",AnalyticsEvent.AnalyticsEventBuilder().setPageName("channel_detail").build())

        // Throws if either key is missing or holds a different type, because the casts are not
        // nullable.
        channelModel = requireArguments().getSerializable("channel_model") as ChannelModel
        categoryModel = requireArguments().getSerializable("category_model") as CategoryModel
        detailedCard = MovieDetails()
        detailedCard.title = channelModel.name.toString()
        // setupRows must run first, because setupListeners selects position 0 of the adapter that
        // it sets.
        setupRows()
        setupListeners()
    }
    override fun onResume() {
        super.onResume()

        // Runs one second after every resume, on the main looper. By then the rows fragment view
        // usually exists and can take focus.
        Handler(Looper.getMainLooper()).postDelayed({
            requestFocusOnParent()
        }, 1000)
    }



    private fun removeSelf() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * Does nothing while the rows fragment or its view is absent. Otherwise it starts the entrance
     * transition and moves focus into the rows.
     */
    private fun requestFocusOnParent() {
        val parent = rowsSupportFragment
        parent?.view?.let {
            startEntranceTransition()
            it.requestFocus()
        }
    }

    /**
     * Formats with at most two decimals, using US symbols so the dot parses back. For example,
     * 49.999 becomes "50", which returns 50.0 and shows as "Rs. 50.0".
     */
    private fun roundPrice(price: Double): Double {
        val df = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US))
        return df.format(price).toDouble()
    }

    private fun setupListeners() {
        // Select the first row
        setSelectedPosition(0, true)
        // Clicks arrive in onItemClicked, because this fragment implements OnItemViewClickedListener.
        onItemViewClickedListener = this
    }

    private fun setupRows() {
        val helper = DetailsDescriptionPresenter(activity)
        // Captures the overlay views for later tinting, and makes the info view unfocusable so
        // that D-pad focus lands on the actions.
        val presenter = object: FullWidthDetailsOverviewRowPresenter(helper) {
            override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
                val vh = super.createRowViewHolder(parent)
                topOverlay = vh.view.findViewById<View>(R.id.top_overlay)
                bottomOverlay = vh.view.findViewById<View>(R.id.bottom_overlay)
                infoView = vh.view.findViewById<View>(R.id.info_view)
                infoView?.isFocusable = false
                infoView?.isFocusableInTouchMode = false
                return vh
            }
        }

        val selector = ClassPresenterSelector().apply {
            addClassPresenter(DetailsOverviewRow::class.java, presenter)
        }
        rowsAdapter = ArrayObjectAdapter(selector)


        // The placeholder drawable stays visible until Glide delivers the logo bitmap.
        val detailsRow = DetailsOverviewRow(detailedCard).apply {
            imageDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.details_placeholder)
        }

        // Asks for a 200-pixel-wide logo. The request is tied to this fragment's lifecycle through
        // Glide.with(this).
        Glide.with(this)
            .asBitmap()
            .load(channelModel.logo + "?width=200")
            .into(PaletteTarget(detailsRow, this@ChannelDetailFragment))



        // Action list
        when (channelModel.purchase?.lowercase()) {
            "bought" -> playAction = Action(1L, "Play")
            "buy" -> {
                // For a "buy" channel with price 0, no play action is made, and only "Buy Package"
                // appears.
                if (channelModel.price > 0) playAction = Action(1L, "Buy Channel (Rs. ${roundPrice(channelModel.price)})")
                packageAction = Action(4L, "Buy Package")
            }

            "upgrade" -> {
                // An "upgrade" channel gets an action only when it has expired and its price is
                // above 0. Its price is shown unrounded. A null or unknown purchase status gets no
                // actions.
                if (channelModel.isExpiry) {
                    if (channelModel.price > 0) playAction = Action(1L, "Upgrade (Rs. ${channelModel.price})")
                }
            }
        }

        playAction?.let { actionsAdapter.add(it) }
        packageAction?.let { actionsAdapter.add(it) }
        detailsRow.actionsAdapter = actionsAdapter
        rowsAdapter.add(detailsRow)
        adapter = rowsAdapter
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Any clicked item that is not an Action is ignored.
        val action = item as? Action ?: return
        when (action.id) {
            1L -> {

                // Matches the same statuses as setupRows, ignoring case. Buy and upgrade open the
                // purchase flow, and any other status is treated as playable.
                if (channelModel.purchase.equals("buy", ignoreCase = true) || channelModel.purchase.equals("upgrade", ignoreCase = true)
                ) {
                    launchPurchase()
                } else {
                    val data = ChannelClickRepo.channelClickEvent()
                    val clickModel = ChannelClickModel(channelModel, categoryModel, channelModel.channelPosition)

                    // Listeners of ChannelClickRepo receive the channel, its category and its
                    // position. The fragment then removes itself to reveal the player.
                    data.setValue(clickModel)
                    parentFragmentManager.beginTransaction().remove(this).commit()
                }


            }

            4L -> {
                // Opens the account MainActivity and finishes the host activity, which leaves Live
                // TV.
                startActivity(Intent(requireActivity(), MainActivity::class.java))
                requireActivity().finish()
            }
        }
    }

    private fun launchPurchase(){
        // Keeps LiveTV from finishing while the purchase activity is on top. onActivityResult sets
        // the flag back to true.
        liveTvActivity?.setNeedFinish(false)
        // Falls back to an empty string when no token is stored. Every BoxDetail field is then
        // derived from that value.
        val accessToken = PrefsHelper.getString(requireContext(), "access_token", "")
        // Only the first field has the "Bearer " prefix stripped. The AppUtils helpers receive the
        // raw token.
        val boxDetail = BoxDetail(
            accessToken.replace("Bearer ", ""),
            AppUtils.getUsername(accessToken),
            AppUtils.getSerial(accessToken),
            AppUtils.getResellerName(accessToken),
            AppUtils.getUserId(accessToken).toInt(),
            AppUtils.getResellerId(accessToken),
            AppUtils.getDetailsSuffix(accessToken),
            SdkConfig.appName
        )

        // Copies the channel into the purchase library's own model. The purchase field is forced
        // to "buy" even for an upgrade.
        val currentChannelModel = np.com.geniussystems.tv.service.purchaselib.model.ChannelModel()
        currentChannelModel.name = channelModel.name
        currentChannelModel.id = channelModel.id
        currentChannelModel.description = channelModel.description
        currentChannelModel.price = channelModel.price
        currentChannelModel.logo = channelModel.logo
        currentChannelModel.purchase = "buy"
        currentChannelModel.baseUrl = SdkConfig.appName
        currentChannelModel.enableVoucherCode = channelModel.enableVoucherCode

        val intent = Intent(requireActivity(), ResourceConfigActivity::class.java)
        intent.putExtra("channelModel", currentChannelModel)
        intent.putExtra("boxDetail", boxDetail)
        // The value 203 is the request code checked in onActivityResult.
        startActivityForResult(intent, 203)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result restores the finish flag and shows loading. Loading is hidden here on every
        // path except a successful purchase.
        liveTvActivity?.setNeedFinish(true)
        liveTvActivity?.showLoading()
        if (requestCode == 203){
            if (resultCode == Activity.RESULT_OK) {
                // Marking the channel bought sends later clicks on action 1 to the play branch.
                // The action labels already shown are not rebuilt.
                channelModel.isExpiry = false
                channelModel.purchase = "bought"
                liveTvActivity?.refreshChannelList(channelModel)
                // Removal waits 200 ms after the channel list refresh is requested.
                Handler(Looper.getMainLooper()).postDelayed({
                    removeSelf()
                }, 200)
            } else {
                liveTvActivity?.hideLoading()
            }
        } else {
            liveTvActivity?.hideLoading()
        }
    }


    /**
     * Keeps the row and the fragment so it can update both when the bitmap arrives.
     * requireActivity throws if the fragment is detached by then.
     */
    class PaletteTarget(
        private val detailsRow: DetailsOverviewRow,
        private val fragment: ChannelDetailFragment
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            detailsRow.setImageBitmap(fragment.requireActivity(), resource)
            detailsRow.isImageScaleUpAllowed = false

            // Uses the palette's dominant color, and falls back to palette_fallback when none is
            // found.
            val palette = Palette.from(resource).generate()
            val fallback = ContextCompat.getColor(
                fragment.requireActivity(),
                R.color.palette_fallback
            )
            val rawColor = palette.getDominantColor(fallback)
            // The top overlay is darkened less than the bottom one. For example, the color
            // (200,100,50) gives (124,62,31) on top and (64,32,16) at the bottom.
            fragment.topOverlay?.setBackgroundColor(darkenColor(rawColor, 0.62f))
            fragment.bottomOverlay?.setBackgroundColor(darkenColor(rawColor, 0.32f))
        }

        /**
         * Clearing the load does not remove the image already set on the row.
         */
        override fun onLoadCleared(placeholder: Drawable?) { /* no-op */
        }
    }


    companion object {

        // ===== Helpers for brand color =====
        // Darken color; factor between 0..1 (0 = black, 1 = original)
        fun darkenColor(color: Int, factor: Float): Int {
            // Alpha is kept, and each channel is scaled and then truncated. For example, red 255
            // at factor 0.62 gives 158.1, which becomes 158. The 255 cap only matters for factors
            // above 1.
            val a = android.graphics.Color.alpha(color)
            val r = (android.graphics.Color.red(color) * factor).toInt()
            val g = (android.graphics.Color.green(color) * factor).toInt()
            val b = (android.graphics.Color.blue(color) * factor).toInt()
            return android.graphics.Color.argb(
                a,
                r.coerceAtMost(255),
                g.coerceAtMost(255),
                b.coerceAtMost(255)
            )
        }
    }
}
