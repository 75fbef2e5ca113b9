/*
 * Describes one row of cards as read by Gson: its title, layout and zoom flags, optional presenter
 * selectors and the cards it shows. The companion defines TYPE_DEFAULT (0, which is also type's
 * default) and TYPE_SECTION_HEADER (1) for the type field.
 */
package np.com.androidtv.utils

import presenters.HoverPresenterSelector

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import np.com.androidtv.cardPresenter.SimpleCardPresenterSelector

@Keep
class CardRow() {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("multi_row")
    var multiRow: Boolean = false

    @SerializedName("multiRows")
    var multiRows: Boolean = false

    @SerializedName("extra")
    var extra: String? = null

    @SerializedName("hover_presenter_selector")
    var hoverPresenterSelector: SimpleCardPresenterSelector? = null
    var hoverCardPresenterTvShows: HoverPresenterSelector? = null

    @SerializedName("shadow")
    var shadow = true

    @SerializedName("zoom_level")
    var zoomLevel: Int = -1

    @SerializedName("zoom")
    var zoom: Boolean = true

    @SerializedName("enable_vertical_padding")
    var enableVerticalPadding: Boolean = true

    @SerializedName("cards")
    var cards: List<Card>? = null

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_SECTION_HEADER = 1
    }


}
