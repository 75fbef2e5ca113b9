/*
 * Gson-mapped movie detail data, with each property bound by @SerializedName to a JSON key of the
 * same name, so renaming a property leaves its key unchanged. Keys missing from the JSON keep the
 * defaults set here.
 */
package np.com.androidtv.ui.movie.models

import com.google.gson.annotations.SerializedName

import np.com.androidtv.utils.Card

class MovieDetails {
    /**
     * Gson sets fields by reflection and ignores Kotlin null checks, so a JSON null still leaves
     * title null despite its non-null type.
     */
    @SerializedName("title")
    var title : String=""
    @SerializedName("text")
    var text : String=""

    @SerializedName("description")
    var description : String? = ""
    @SerializedName("localImageResource")
    var localImageResource : String? = null
    @SerializedName("trailerUrl")
    var trailerUrl : String? = null
    @SerializedName("videoUrl")
    var videoUrl : String? = null
    @SerializedName("contentRating")
    var contentRating : String? = null
    @SerializedName("duration")
    var duration : String? = null
    @SerializedName("director")
    var director : String? = null
    @SerializedName("casts")
    var casts : String? = null
    @SerializedName("writers")
    var writers : String? = null
    @SerializedName("language")
    var language : String? = null
    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("year")
    var year : Int = 0
    @SerializedName("ratingSource")
    var ratingSource : String? = null
    @SerializedName("expiryTime")
    var expiryTime : String? = null
    @SerializedName("price")
    var price : String? = null
    /**
     * Gson builds these as plain Card objects from the declared element type.
     */
    @SerializedName("characters")
    var characters : Array<Card> ?= null
    @SerializedName("recommended")
    var recommended : Array<Card> ?= null

}
