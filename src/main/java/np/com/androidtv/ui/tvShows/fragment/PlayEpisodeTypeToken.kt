/*
 * Gson type token describing an ArrayList of String for deserialisation.
 */
package np.com.androidtv.ui.tvShows.fragment

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

internal class PlayEpisodeTypeToken : TypeToken<ArrayList<String>>()
