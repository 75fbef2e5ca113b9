/*
 * Builds focusable app cards and fills them from a Card: the title, an icon taken from the first
 * available image source, a weather panel for one package only, and a long-press popup menu.
 * bindCardView runs on every bind. It writes into the view's binding and registers the long-click
 * listener again, so the menu always acts on the card bound last. Menu choices either forward OPEN
 * or ADD_FAV to the optional CardEventListener or open the system app details screen directly.
 */
package app.launcher.card

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import np.com.androidtv.SharedStateHolder
import np.com.androidtv.ui.launcher.LauncherXAppCardViewPresenter
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import presenters.CardPresenter

/**
 * listener may be null; Open and Add To Home then notify nobody but still report the click as
 * handled.
 */
class AppCardPresenter(
    context: Context,
    private val listener: CardEventListener?
) : CardPresenter<AppCardView>(context) {

    override fun createCardView(): AppCardView {
        return AppCardView(context).apply { isFocusable = true }
    }

    override fun bindCardView(card: Card?, appCardView: AppCardView?) {

        appCardView?.binding?.firstTitle?.text = card?.title


        // Visibility is set on every bind instead of relying on whatever state the view had
        // before.
        appCardView?.binding?.secondIcon?.visibility = View.GONE
        appCardView?.binding?.firstIcon?.visibility = View.VISIBLE


        // The image source order is banner, then imageUrl, then a drawable looked up by name. For
        // example, a card with both banner and imageUrl shows only the banner. If all three are
        // null, no image is loaded.
        when {
            card?.banner != null -> {
                appCardView?.binding?.firstIcon?.let {
                    Glide.with(context).load(card.banner).into(it)
                }
            }

            card?.imageUrl != null -> {
                appCardView?.binding?.firstIcon?.let {
                    Glide.with(context).load(card.imageUrl).into(it)
                }
            }

            card?.localImageResourceName != null -> {
                // getIdentifier returns 0 when no drawable with that name exists in this package.
                val resId = context.resources.getIdentifier(
                    card.localImageResourceName,
                    "drawable",
                    context.packageName
                )

                appCardView?.binding?.firstIcon?.let {
                    Glide.with(context).asBitmap().load(resId).into(it)
                }
            }
        }



        // weather
        if ((card?.packageName ?: "") == "np.com.geniussystems.weather") {
            // Only the single weather package name checked above shows this panel; the else branch
            // hides it for every other card.
            appCardView?.binding?.frameLayout?.visibility = android.view.View.VISIBLE
            // The shared weather value is read once at bind time, so later changes appear only
            // when the card is bound again.
            val weatherInfo = SharedStateHolder.sharedState.value
            if (weatherInfo != null) {
                appCardView?.binding?.secondTitle?.visibility = android.view.View.VISIBLE
                appCardView?.binding?.thirdIcon?.visibility = android.view.View.VISIBLE
                // An empty English name falls back to a fixed place label.
                appCardView?.binding?.firstSubtitle?.text = if (weatherInfo.getNameEn() == "") "Nepal" else weatherInfo.getNameEn()
                appCardView?.binding?.thirdSubtitle?.text = weatherInfo.getLabel()
                appCardView?.binding?.thirdTitle?.text = weatherInfo.getFeelsLikeText()
                appCardView?.binding?.secondSubtitle?.text = weatherInfo.getTemperatureText()

                appCardView?.binding?.fourthIcon?.let {
                    Glide.with(context).load(card?.weatherImage).into(it)
                }

                // The weather info chooses the panel background's drawable id for this context.
                appCardView?.binding?.frameLayout?.background =
                    ContextCompat.getDrawable(context, weatherInfo.getDrawableId(context))
            }
        } else {
            appCardView?.binding?.frameLayout?.visibility = android.view.View.GONE
        }


        appCardView?.setOnLongClickListener { v -> showContextMenu(v, card) }
    }

    private fun showContextMenu(view: View, card: Card?): Boolean {
        // Items keep this order. Add To Home appears only for APP_LISTING cards, and App Info only
        // when extraText is non-blank and extra is not dynamic-menu-card. showPopupMenu drops the
        // null slots.
        showPopupMenu(
            context,
            view,
            PopupMenuItem("Open", R.drawable.ic_popup_menu_item) { onOpenClicked(card) },
            if (card?.type == Card.Type.APP_LISTING)
                PopupMenuItem("Add To Home", R.drawable.ic_popup_menu_item) { onAddFavoriteClicked(card) }
            else null,
            if (card?.extraText.isNullOrBlank() || card?.extra == "dynamic-menu-card")
                null
            else PopupMenuItem("App Info", R.drawable.ic_popup_app_info) { onAppInfoClicked(card) }
        )
        // Returning true consumes the long press.
        return true
    }

    /**
     * Each handler returns true, which the menu listener reports as the click being handled.
     */
    private fun onOpenClicked(card: Card?) = true.also {
        listener?.onCardEvent(card, LauncherXAppCardViewPresenter.ContextualEvent.OPEN)
    }

    private fun onAddFavoriteClicked(card: Card?) = true.also {
        listener?.onCardEvent(card, LauncherXAppCardViewPresenter.ContextualEvent.ADD_FAV)
    }

    private fun onAppInfoClicked(card: Card?) = true.also {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // extraText serves as the target package name; for example, com.example.tv gives
            // package:com.example.tv.
            intent.data = Uri.parse("package:${card?.extraText}")
            context.startActivity(intent)
        } catch (noDeviceSettingsFound: ActivityNotFoundException) {
            // If no activity handles the details screen, the general list of applications opens
            // instead.
            context.startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
        }
    }

    private fun showPopupMenu(
        context: Context,
        anchor: View,
        vararg menuItems: PopupMenuItem?
    ) {
        val popup = PopupMenu(context, anchor)
        // filterNotNull skips optional items and keeps the given order. Each add(title) returns
        // the MenuItem that then gets the listener and the icon.
        menuItems.filterNotNull().forEach { item ->
            popup.menu.add(item.title)
                .setOnMenuItemClickListener(item.onClick)
                .icon = ContextCompat.getDrawable(context, item.drawable)
        }
        popup.show()
    }
}
