/*
 * Draws one dashboard app card (icon, title and, for the weather package, a weather panel) and
 * handles its focus animation, click and long-press menu. The card list it edits is
 * `adapter.items`, shared with the adapter and every other holder. Each add, remove or weather
 * insert mutates that list, saves the whole order as JSON under "smart_tv_launcher_app_list", then
 * notifies the adapter. Moving takes several calls: the "Move" action sets `moveMode` and hands
 * this holder to the `NewDesignFragment`. `moveItem` then reorders the list without saving.
 * `resetState` saves the new order, and the next click on the card ends the move.
 */
package np.com.androidtv.ui.update

import android.content.Context
import android.graphics.Color
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupMenu
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.gson.Gson
import weather.WeatherInfo
import java.util.Collections
import np.com.androidtv.SharedStateHolder
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ItemDashboardAppBinding
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.DesiredChannelPositionData
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.DesiredPositions
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.LaunchItemManager
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.PreferenceHelper
import np.com.geniussystems.android.mobile.iptv.parseapi.viewmodel.CategoriesRepo

class DashboardAppViewHolder (viewBinding: ViewBinding, private val  adapter: DashboardAdapter):
  BaseCardViewHolder(viewBinding){

  /**
   * Set only by the "Move" menu action; cleared by `resetState` or by the next click, which then
   * ends the move instead of opening the card.
   */
  private  var moveMode = false
  val binding:ItemDashboardAppBinding
  /**
   * Taken from `itemView` at construction; every use is null-guarded, so a null context skips
   * saving and drawable loading.
   */
  private var context : Context? = null

  init {
    context = itemView.context
    // Throws `ClassCastException` if the adapter creates this holder with any other binding type.
    binding = viewBinding as ItemDashboardAppBinding
  }

  private  fun bindCardTitle(binding: ItemDashboardAppBinding, card: Card){
    binding.titleText.text = card.title
    bindCardViews(binding, card)
  }

  private fun bindCardViews(binding: ItemDashboardAppBinding,card: Card) {
    binding.titleText.text = card.title

    val imageView = binding.iconImage

    imageView.clipToOutline = true

    // Icon source priority: a remote `banner`, then a drawable looked up by
    // `localImageResourceName`, then `imageUrl`. The "Apps" card skips `imageUrl`.
    if (card.banner != null) {
      Glide.with(imageView.context)
        .load(card.banner)
        .into(imageView)    }
    else if(card.localImageResourceName != null) {
      // `getIdentifier` returns 0 when no drawable of that name exists in the package.
      val drawableResourceId = imageView.context.resources.getIdentifier(
        card.localImageResourceName, "drawable", imageView.context.packageName
      )
      Glide.with(imageView.context)
        .asDrawable()
        .load(drawableResourceId)
        .into(imageView)
    }
    else if (card.imageUrl != null && card.title != "Apps") {
      Glide.with(imageView.context)
        .load(card.imageUrl)
        .into(imageView)
    }

    // This load runs after any branch above, so the "Apps" card always ends with `apps_icon` in
    // the image view.
    if(card.title == "Apps"){
      val drawableResourceId = imageView.context.resources.getIdentifier(
        "apps_icon", "drawable", imageView.context.packageName
      )
      Glide.with(imageView.context)
        .asDrawable()
        .load(drawableResourceId)
        .into(imageView)
    }

    // The weather panel is chosen by package name. An empty location hides the badge and an empty
    // feels-like text hides the subtitle; INVISIBLE keeps their layout space.
    if (card.packageName == "np.com.geniussystems.weather") {
      // Show the frame layout for weather effect
      binding.frameLayout.visibility = View.VISIBLE

      // Set weather data
      binding.valueText.text = card.weatherLocation
      if (card.weatherLocation != "") {
        binding.badgeImage.visibility = View.VISIBLE
      } else {
        binding.badgeImage.visibility = View.INVISIBLE
      }
      binding.footerText.text = card.weatherType
      binding.descriptionText.text = card.weatherFeelsLike
      if (card.weatherFeelsLike != "") {
        binding.subtitleText.visibility = View.VISIBLE
      } else {
        binding.subtitleText.visibility = View.INVISIBLE
      }
      binding.labelText.text = card.weatherTemperature
      context?.let { context ->
        Glide.with(context)
          .load(card.weatherImage)
          ?.into(binding.arrowImage)
      }

      // Set weather background image
      binding.frameLayout.background = card.weatherBackgroundImage
    } else {
      // Hide frame layout if not weather card
      binding.frameLayout.visibility = View.GONE
    }

    // Listeners are reattached on every bind so that they capture the card currently shown.
    val card_cl = binding.contentLayout
    card_cl.setOnFocusChangeListener { view, hasFocus ->
      onFocusChanged(card_cl, binding, card, view, hasFocus)
    }

    card_cl.setOnClickListener { view ->
      onCardClick(card_cl, this@DashboardAppViewHolder, card, view)
    }

    if(card.title != "Apps") {
      card_cl.setOnLongClickListener { view ->
        onCardLongClick(this@DashboardAppViewHolder, card_cl, card, view)
      }
    } else {
      // Clears a long-press listener left from an earlier card bound to this recycled holder, so
      // "Apps" gets no popup menu.
      card_cl.setOnLongClickListener(null)
    }
  }

  /**
   * Gaining focus plays `card_focus_in` and shows the title; losing it plays `card_focus_out` and
   * hides the title. Only on gaining focus does the fragment get `updateContentDetail(card)`, if
   * it is a `NewDesignFragment`.
   */
  private fun onFocusChanged(
    card_cl: ConstraintLayout,
    binding: ItemDashboardAppBinding,
    card: Card,
    view: View,
    hasFocus: Boolean
  ) {
    val animation: Animation?
    if (hasFocus) {
      animation = AnimationUtils.loadAnimation(card_cl.context, R.anim.card_focus_in)
      binding.titleText.visibility = View.VISIBLE
    } else {
      animation = AnimationUtils.loadAnimation(card_cl.context, R.anim.card_focus_out)
      binding.titleText.visibility = View.INVISIBLE
    }
    binding.contentLayout.startAnimation(animation)
    // `fillAfter` keeps the view at the animation's end frame instead of snapping back.
    animation?.fillAfter = true
    if(hasFocus){
      val fragment = (card_cl.context.asFragmentActivity()?.getMainFragment())
      if(fragment is NewDesignFragment) {
        fragment.updateContentDetail(card)
      }
    }
  }

  /**
   * Does nothing unless the main fragment is a `NewDesignFragment`. In move mode the click ends
   * the move through `dismissDashboardApp`; otherwise it opens the card.
   */
  private fun onCardClick(
    card_cl: ConstraintLayout,
    holder: DashboardAppViewHolder,
    card: Card,
    view: View?
  ) {
    val fragment = (card_cl.context.asFragmentActivity()?.getMainFragment())
    if(fragment is NewDesignFragment) {
      if (holder.moveMode) {
        fragment.dismissDashboardApp()
        holder.moveMode = false
      } else {
        fragment.onItemClicked(card)
      }
    }
  }

  /**
   * Returns true so that the long press counts as handled. The three popup entries all route
   * through `handleMenuAction` with an action string.
   */
  private fun onCardLongClick(
    holder: DashboardAppViewHolder,
    card_cl: ConstraintLayout,
    card: Card,
    view: View
  ): Boolean {
    holder.showPopupMenu(
      card_cl.context,
      view,
      arrayOf(
        DashboardAppViewHolder.PopupMenuItem(
          "Open",
          R.drawable.ic_popup_menu_item,
          MenuItem.OnMenuItemClickListener {
            onOpenSelected(holder, card, it)
          }
        ),
        DashboardAppViewHolder.PopupMenuItem(
          "Remove",
          R.drawable.ic_popup_menu_item,
          MenuItem.OnMenuItemClickListener {
            onRemoveSelected(holder, card, it)
          }
        ),
        DashboardAppViewHolder.PopupMenuItem(
          "Move",
          R.drawable.ic_popup_menu_item,
          MenuItem.OnMenuItemClickListener {
            onMoveSelected(holder, card, it)
          }
        ),
      )
    )
    return true
  }

  private fun onOpenSelected(
    holder: DashboardAppViewHolder,
    card: Card,
    it: MenuItem?
  ): Boolean {
    holder.handleMenuAction(card, "open")
    return true
  }

  private fun onRemoveSelected(
    holder: DashboardAppViewHolder,
    card: Card,
    it: MenuItem?
  ): Boolean {
    holder.handleMenuAction(card, "remove")
    return true
  }

  private fun onMoveSelected(
    holder: DashboardAppViewHolder,
    card: Card,
    it: MenuItem?
  ): Boolean {
    holder.handleMenuAction(card, "move")
    return true
  }

  /**
   * Actions are matched by string, and an unknown string does nothing. "move" sets `moveMode` only
   * when the fragment is a `NewDesignFragment`, after registering this holder with it.
   */
  private fun handleMenuAction(
    card: Card,
    action: String
  ) {
    if(action == "remove"){
      removeCard(card)
    }else if(action == "open"){
      val fragment = context?.asFragmentActivity()?.getMainFragment()
      if(fragment is NewDesignFragment) {
        fragment.onItemClicked(card)
      }
    }else if(action == "move"){
      val fragment = context?.asFragmentActivity()?.getMainFragment()
      if(fragment is NewDesignFragment) {
        fragment.setDashboardAppHolder(this)
        moveMode = true
      }
    }
  }

  /**
   * The card must be in `adapter.items`: a -1 from `indexOf` would make `removeAt` throw. The list
   * is changed and saved before `notifyItemRemoved`, so the adapter sees the new contents.
   */
  private fun removeCard(card: Card) {

    val position = adapter.items.indexOf(card)

    adapter.items.removeAt(position)

    val updatedList =
      adapter.items
        .map { it as Card }
    saveAppList(updatedList)

    adapter.notifyItemRemoved(position)
  }

  /**
   * Positions are 1-based list order. For example, [Weather, Apps] with Apps having no package
   * name saves ("np.com.geniussystems.weather", 1), ("Apps", 2). The title is the key when
   * `packageName` is null; if both are null, `!!` throws.
   */
  private fun saveAppList(updatedList: List<Card>) {

    // Persist each card's position, keyed by its package name or title
    val updatedList = updatedList.mapIndexed { index, card ->
      DesiredChannelPositionData(card.packageName?:card.title!!, index+1)
    }

    val priorityData = DesiredPositions(updatedList)
    val jsonString = Gson().toJson(priorityData,
      DesiredPositions::class.java)

    // Overwrites the previously stored order; nothing is written when `context` is null.
    context?.let { with(PreferenceHelper) { it.putString("smart_tv_launcher_app_list", jsonString) } }
  }

  /**
   * Entries appear in array order, each with its own icon and listener; a null array shows an
   * empty popup.
   */
  private fun showPopupMenu(
    context: Context, anchor: View,
    menuItems: Array<DashboardAppViewHolder.PopupMenuItem>?
  ) {
    val popup = PopupMenu(context, anchor)
    menuItems?.forEach {
      val item = popup.menu.add(it.title)
      item.setOnMenuItemClickListener(it.onClick)
      item.icon = ContextCompat.getDrawable(context, it.drawable)
    }
    popup.show()
  }

  /**
   * Throws `ClassCastException` for any `CardItem` that is not a `Card`.
   */
  override fun bind(cardItem: DashboardAdapter.CardItem) {
    (cardItem as Card).apply {
      bindCardTitle(binding, this)
    }
  }


  /**
   * Appends a new card for `packageName`. The installed-app lookup runs first, and the
   * `CategoriesRepo` menu items are searched by slug only when that lookup finds nothing or the
   * name is empty. Example: with 5 cards, the new card gets id "5", goes in at index 5 and is
   * saved as position 6.
   */
  suspend fun addFavouriteApp(packageName: String) {

    val launchItemManager = LaunchItemManager()

    context?.let { launchItemManager.buildAppList(it) }
    val cards  = adapter.items
    val launchApp = if(packageName != "") launchItemManager.getAppItem(packageName) else null
    val menuItem = if(launchApp == null) {
      CategoriesRepo.menuItems.value?.firstOrNull { eachMenuItem->
        packageName == eachMenuItem.slug
      }
    }else null


    // Create app information and add to the dashboard list
    val appInfo = Card()
    appInfo.id = cards.size.toString()
    // The slug is used as the package name for dynamic menu items
    appInfo.extraText = packageName
    appInfo.packageName = packageName
    appInfo.type = Card.Type.APP_LISTING
    if(launchApp != null){
      appInfo.banner = launchApp.banner
      appInfo.title = launchApp.label.toString()
    }

    if(menuItem != null){
      appInfo.title = menuItem.name.toString()
      appInfo.imageUrl = menuItem.icon
      appInfo.extra  = "dynamic-menu-card"
    }
    if(packageName == "np.com.geniussystems.weather" && context != null) {


      // The cast throws if the shared state holds another type; a null state leaves the weather
      // fields unset.
      val weatherViewModel = SharedStateHolder.sharedState.value as WeatherInfo?

      weatherViewModel?.let{
        appInfo.id = "-2024"
        appInfo.title = "Weather"
        appInfo.packageName = "np.com.geniussystems.weather"
        appInfo.type = Card.Type.APP_LISTING

        appInfo.weatherType = weatherViewModel.getLabel()
        // An empty English place name falls back to "Nepal".
        appInfo.weatherLocation = if(weatherViewModel.getNameEn() == "") "Nepal" else weatherViewModel.getNameEn()
        appInfo.weatherFeelsLike = weatherViewModel.getFeelsLikeText()
        appInfo.weatherTemperature = weatherViewModel.getTemperatureText()
        appInfo.weatherImage = ContextCompat.getDrawable(context!!, weatherViewModel.getIconId(context!!))
        appInfo.weatherBackgroundImage = ContextCompat.getDrawable(context!!, weatherViewModel.getDrawableId(context!!))
      }
    }

    val newIndex = cards.size
    cards.add(newIndex, appInfo)

    // The order is saved before the adapter is told about the insert, matching `removeCard`.
    saveAppList(adapter.items.map { it as Card })
    adapter.notifyItemInserted(newIndex)
  }

  /**
   * Ends move mode: restores the unselected card background, clears the root background, plays the
   * focus-out animation and saves the order that `moveItem` left in the list.
   */
  fun resetState() {
    context?.let {
      binding.contentLayout.background = ContextCompat.getDrawable(
        it,
        R.drawable.dashboard_card_background
      )
    }
    moveMode = false
    binding.root.setBackgroundColor(Color.TRANSPARENT)
    val animation: Animation? = AnimationUtils.loadAnimation(context, R.anim.card_focus_out)
    binding.root.startAnimation(animation)
    animation?.fillAfter = true
    saveAppList(adapter.items.map { it as Card })
  }

  /**
   * Shifts one item through adjacent swaps, so the cards in between move by one. Example:
   * [A,B,C,D] with fromPos 1 and toPos 3 swaps (1,2) then (2,3), giving [A,C,D,B]. A `toPos` of 0
   * or at least the size is ignored, so index 0 is never a target; `fromPos` is not checked.
   */
  fun moveItem(fromPos: Int, toPos: Int) {
    val list = adapter.items
    if (toPos > 0 && toPos < list.size) {
      if (fromPos < toPos) {
        for (i in fromPos until toPos) {
          Collections.swap(list, i, i + 1)
        }
      } else {
        for (i in fromPos downTo toPos + 1) {
          Collections.swap(list, i, i - 1)
        }
      }
      adapter.notifyItemMoved(fromPos, toPos)
    }
  }

  /**
   * Applies the selected-card drawable; `resetState` puts the plain background back.
   */
  fun showDefaultBackground() {
    context?.let {
      binding.contentLayout.background = ContextCompat.getDrawable(
      it, R.drawable.dashboard_card_background_selected
    ) }
  }

  /**
   * One popup entry: the label, an icon resource and the listener run when it is chosen.
   */
  data class PopupMenuItem(
    val title: String,
    @DrawableRes val drawable: Int,
    val onClick: MenuItem.OnMenuItemClickListener
  )

  /**
   * Rebuilds the weather card from fresh data. If a card with the weather package exists, it is
   * replaced in place without saving, since the order is unchanged. Otherwise the card is inserted
   * at index 4 and the order is saved.
   */
  fun updateWeatherCard(weatherData : WeatherInfo) {

    try {

      val appInfo = Card()
      appInfo.id = "-2024"
      appInfo.title = "Weather"
      appInfo.extraText = "np.com.geniussystems.weather"
      appInfo.packageName = "np.com.geniussystems.weather"
      appInfo.type = Card.Type.APP_LISTING

      appInfo.weatherType = weatherData?.getLabel()
      appInfo.weatherLocation = if(weatherData?.getNameEn() == "") "Nepal" else weatherData?.getNameEn()
      appInfo.weatherFeelsLike = weatherData?.getFeelsLikeText()
      appInfo.weatherTemperature = weatherData?.getTemperatureText()

      context?.let {
        appInfo.weatherImage = ContextCompat.getDrawable(it, weatherData.getIconId(it))
        appInfo.weatherBackgroundImage = ContextCompat.getDrawable(it, weatherData!!.getDrawableId(it))
      }


      val cards  = adapter.items
      // Matches by package name, not by the "-2024" id.
      val appPosition = cards.indexOfFirst { it is Card && it.packageName == "np.com.geniussystems.weather" }

      if(appPosition != -1) {
        cards[appPosition] = appInfo
        adapter.notifyItemChanged(appPosition)
      }
      else {
        // With fewer than 4 items, `add(4, ...)` throws `IndexOutOfBoundsException`; the catch
        // below swallows it, so no card is added or saved.
        cards.add(4, appInfo)
        adapter.notifyItemInserted(4)
        saveAppList(adapter.items.map { it as Card })
      }
    }catch (e:Exception){
      // Failures while updating the weather card are ignored
    }
  }
}
