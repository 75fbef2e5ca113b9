/*
 * Holds one dashboard card, filled from JSON by Gson, whose @SerializedName keys often differ from
 * the property names, as when "card" fills imageUrl. The empty primary constructor gives Gson a
 * no-arg constructor, so declared defaults such as empty strings and the empty images list are in
 * place before JSON values overwrite them. The card's kind lives in one private mType that both
 * itemType and type read and write. Besides the JSON fields, it resolves a named local drawable to
 * a resource id and carries weather display values.
 */
package np.com.androidtv.utils

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import np.com.androidtv.ui.update.DashboardAdapter
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ChildrenItem
import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.BannerImageModel

@Keep
open class Card(
    ) : DashboardAdapter.CardItem {

    @SerializedName("card")
    var imageUrl: String? = null

    @SerializedName("images")
    var images: ArrayList<String>? = ArrayList()


    /**
     * Null until the JSON supplies "type" or a setter runs; Gson matches the JSON string to a Type
     * constant by name.
     */
    @SerializedName("type")
    private var mType: Type? = null

    /**
     * The !! makes this throw NullPointerException when no type has been set.
     */
    override var itemType: Type
        get() = mType!!
        set(type) {
            this.mType = type
        }

    @SerializedName("title")
    var title: String? = ""

    @SerializedName("description")
    var description: String? = ""

    @SerializedName("weight")
    var weight: Float? = null

    @SerializedName("extra")
    var extra: String? = null

    @SerializedName("extraText")
    var extraText: String? = ""

    @SerializedName("language")
    var language: String? = null

    @SerializedName("package_name")
    var packageName: String? = ""


    @SerializedName("viewMore")
    var isViewMore: Boolean = false

    @SerializedName("banner")
    var banner: Drawable? = null

    var childrenItems: List<ChildrenItem>? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("parentId")
    var parentId: String? = null

    @SerializedName("posterImageUrl")
    var posterImageUrl: String? = null

    @SerializedName("parent_category")
    var parentCategory: String? = null

    @SerializedName("videoUrl")
    var videoUrl: String? = null

    /**
     * Resource name read by getLocalImageResourceId, given without file extension, such as
     * "ic_home".
     */
    @SerializedName("localImageResource")
    var localImageResourceName: String? = null

    @SerializedName("footerIconLocalImageResource")
    var footerLocalImageResourceName: String? = null

    @SerializedName("width")
    var width: Int = 0

    @SerializedName("identifier")
    var identifier: String? = null

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("height")
    var height: Int = 0

    @SerializedName("duration")
    var duration: String? = ""

    @SerializedName("interaction_count")
    var interactionCount: Long = 0

    @SerializedName("duration_millis")
    var durationMillis: Int = 0

    @SerializedName("rating")
    var rating: String? = null

    @SerializedName("genre")
    var genre: String? = ""

    @SerializedName("footerColor")
    private val mFooterColor: String? = null

    @SerializedName("selectedColor")
    private val mSelectedColor: String? = null

    @SerializedName("p_id")
    private var pId: Int = 0

    @SerializedName("cardContentType")
    var cardContentType: String? = null

    /**
     * A JSON null here replaces the false default with null.
     */
    @SerializedName("isBlocked")
    var blocked: Boolean? = false

    @SerializedName("res_type")
    var resType: String? = null

    @SerializedName("res_slug")
    var resSlug: String? = null

    @SerializedName("id_string")
    var idString: String? = null

    @SerializedName("position")
    var position: Int = 0
    var serviceId: Int = 0


    @SerializedName("ads_model")
    var adsModel: List<BannerImageModel>? = null

    @SerializedName("preview_video_url")
    var previewVideoUrl: String? = null

    @SerializedName("adsWidthOffset")
    var adsWidthOffset: Int = 0

    @SerializedName("progressIndex")
    var progressIndex: Int = 0


    @Keep
    enum class Type {
        MOVIE_LISTING, MOVIE_LISTING_HOVER, MOVIE_COMPLETE, MOVIE, MOVIE_BASE, ICON, SQUARE_BIG, SINGLE_LINE, GAME, SQUARE_SMALL, DEFAULT,
        SIDE_INFO, SIDE_INFO_TEST_1, TEXT, CHARACTER, GRID_SQUARE, VIDEO_GRID,
        TITLE_ICON, NOTIFICATION_ICON, TITLE_CLOCK, SIMPLE_LAUNCHER, TEXT_BUTTON,
        HOTEL_LAUNCHER, APP_LISTING, APPS_LISTING, APP_SECTION_LISTING, AD, CONTINUE_WATCHING,
        CONTINUE_WATCHING_SHOW, SHOW_MORE, HOME, SHOWS, SHOWS_PORTRAIT, MOVIES, EPISODE,
        HIERARCHY_INFO_SMALL, HIERARCHY_INFO_BIG, TV_SHOWS_LISTING,
        ZENOCX, ZENOCXMOVIE, BUBBLE_INDICATOR, CHANNEL_CUSTOMIZATION, CATEGORY_ITEM,
        ASPECT_RATIO_1_1, ASPECT_RATIO_3_2, ASPECT_RATIO_2_3,
        ASPECT_RATIO_4_3, CARD_ADS_1_1, CARD_ADS_2_3, CARD_ADS_3_2,
        CARD_ADS_16_9, CARD_ADS_3_5, CARD_ADS_4_3, ASPECT_RATIO_16_9,
        ASPECT_RATIO_3_5, APP_FAVORITE_LISTING
    }

    /**
     * Same backing field and the same NullPointerException risk as itemType.
     */
    var type: Type
        get() = (mType)!!
        set(type) {
            this.mType = type
        }


    /**
     * Looks up the drawable named by localImageResourceName in the app's own package;
     * getIdentifier returns 0 when no drawable has that name.
     */
    fun getLocalImageResourceId(context: Context): Int {
        return context.resources.getIdentifier(
            localImageResourceName,
            "drawable", context.packageName
        )
    }

    fun setmTitle(mTitle: String?) {
        this.title = mTitle
    }

    var weatherImage: Drawable? = null
    var weatherBackgroundImage: Drawable? = null
    var weatherType: String? = ""
    var weatherLocation: String? = ""
    var weatherFeelsLike: String? = ""
    var weatherTemperature: String? = ""

    /**
     * pId is private, so this is the only shown way to change it after deserialization.
     */
    fun setpId(pId: Int) {
        this.pId = pId
    }
}
