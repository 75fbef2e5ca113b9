/*
 * Gson type token that keeps the element type of ArrayList<String> for deserialization.
 */
package np.com.androidtv.ui.tvShows.media

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ItemTypeToken : TypeToken<ArrayList<String>>()
