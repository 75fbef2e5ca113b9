/*
 * Lists the audio track names for one channel in a RecyclerView and remembers, per channel, which
 * row index was chosen, stored in preferences as a JSON list of SelectedTrack. Row order is the
 * iteration order of the map's keys; the map's Int values are not read here. Each bind rereads the
 * stored index for the channel, marks that row selected, focuses it and shows its icon. A click
 * goes through selectTrack, which updates the in-memory list, redraws the old and new rows and
 * saves, then passes a new SelectedTrack to onItemClick.
 */
package np.com.androidtv.audio

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class AudioListAdapter(
    private val audioTracks: HashMap<String, Int>,
    private val channelId: Int,
    private val context: Context,
    private val onItemClick: (SelectedTrack) -> Unit
) :
    RecyclerView.Adapter<AudioListAdapter.TrackViewHolder>() {
    /**
     * -1 means no row is selected; it is overwritten from the stored list on every bind.
     */
    private var selectedPosition: Int = -1
    /**
     * Loaded once at construction; later changes are kept in memory and written back by
     * saveSelectedTracks.
     */
    private val selectedTracks: MutableList<SelectedTrack> = loadSelectedTracks().toMutableList()

    private fun getTrackPositionForChannel(channelId: Int): Int {
        // Gives -1 when the channel has no entry, so no row matches and every icon stays hidden.
        return selectedTracks.find { it.channelId == channelId }?.trackPosition ?: -1
    }

    private fun loadSelectedTracks(): List<SelectedTrack> {
        val json = PrefsHelper.getString(context, "selected_tracks_list", "")
        // An empty stored value means nothing has been saved yet, which yields an empty list.
        return if (json.length > 0) {
            // The TypeToken subclass keeps the generic element type at runtime so Gson can build
            // SelectedTrack objects.
            val type: Type = object : TypeToken<List<SelectedTrack>>() {}.type
            Gson().fromJson<List<SelectedTrack>>(json, type)!!
        } else {
            mutableListOf()
        }
    }

    private fun saveSelectedTracks() {
        val json = Gson().toJson(selectedTracks)
        PrefsHelper.putString(context, "selected_tracks_list", json)
    }

    
    /**
     * The in-memory list is updated before the rows are redrawn, because each bind reads its
     * selection from that list.
     */
    private fun selectTrack(channelId: Int, position: Int) {
        val previousSelectedPosition = selectedPosition
        selectedPosition = position
        updateTrackPosition(channelId, position)
        notifyItemChanged(previousSelectedPosition)
        notifyItemChanged(position)
        saveSelectedTracks()
    }

    /**
     * Keeps at most one entry per channel: an existing entry is changed in place, otherwise one is
     * appended.
     */
    private fun updateTrackPosition(channelId: Int, trackPosition: Int) {
        val track = selectedTracks.find { it.channelId == channelId }
        if (track != null) {
            track.trackPosition = trackPosition
        } else {
            selectedTracks.add(SelectedTrack(channelId, trackPosition))
        }
    }

    override fun onBindViewHolder(holder: TrackViewHolder, @SuppressLint("RecyclerView") position: Int) {
        selectedPosition = getTrackPositionForChannel(channelId)
        // The position indexes the key list, so with keys in order [A, B, C], row 1 shows B and
        // clicking it stores trackPosition 1.
        val title = audioTracks.keys.toList()[position]
        holder.titleView.text = title

        // Focus changes only the drawables and text colour; the icon's visibility is set
        // separately below, so a focused row that is not selected keeps its icon invisible.
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                holder.container.background =
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.audio_track_item_focused
                    )
                holder.titleView.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.audio_track_text_focused
                    )
                )
                holder.iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.ic_audio_track_focused
                    )
                )
            } else {
                holder.container.background =
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.audio_track_item_normal
                    )
                holder.titleView.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.audio_track_text_normal
                    )
                )
                holder.iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.ic_audio_track_normal
                    )
                )
            }
        }

        // Focusing the selected row lets D-pad navigation start on the current track.
        if (selectedPosition == position) {
            holder.container.isSelected = true
            holder.container.requestFocus()
            holder.titleView.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.audio_track_text_focused
                )
            )
            holder.iconView.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.ic_audio_track_focused
                )
            )
        } else {
            holder.container.isSelected = false
            holder.titleView.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.audio_track_text_normal
                )
            )
            holder.iconView.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.ic_audio_track_normal
                )
            )
        }

        holder.iconView.visibility = if (selectedPosition == position) View.VISIBLE else View.INVISIBLE

        // The position is captured at bind time, which is why the lint warning is suppressed on
        // the parameter.
        holder.itemView.setOnClickListener {
            selectTrack(channelId, position)
            onItemClick.invoke(SelectedTrack(channelId, position))
        }
    }

    override fun getItemCount(): Int {
        return audioTracks.keys.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.audio_track_item, parent, false)
        return TrackViewHolder(view)
    }

    inner class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.audio_track_title)!!
        val iconView: ImageView = itemView.findViewById<ImageView>(R.id.audio_track_icon)!!
        val container: LinearLayout = itemView.findViewById<LinearLayout>(R.id.audio_track_container)!!
    }
}
