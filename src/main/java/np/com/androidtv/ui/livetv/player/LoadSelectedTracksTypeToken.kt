/*
 * Subclassing TypeToken keeps the List<SelectedTrack> element type for Gson deserialization.
 */
package np.com.androidtv.ui.livetv.player

import com.google.gson.reflect.TypeToken
import np.com.androidtv.audio.SelectedTrack

class LoadSelectedTracksTypeToken internal constructor() : TypeToken<List<SelectedTrack>>()
