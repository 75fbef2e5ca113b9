/*
 * A track-picker overlay for one channel that closes itself after 5000 ms without a selection.
 * newInstance puts the track map and channel id into the arguments, and onViewCreated reads them
 * back to attach an AudioListAdapter. The host Context must implement AudioPreferenceListener,
 * which is checked in onAttach. Selections go to that listener, while the timeout calls the
 * function given to setCloseListener. The timeout runnable is created in onCreateView, restarted
 * during setup and on each selection, and removed in onDestroyView.
 */
package np.com.androidtv.audio

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import np.com.geniussystems.android.mobile.iptv.databinding.AudioPreferenceFragmentBinding

class AudioPreferenceFragment : Fragment() {

    /**
     * Assigned in scheduleHide during onCreateView; the timer methods and onDestroyView depend on
     * that having happened.
     */
    private lateinit var runnable: Runnable
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val timeoutMillis: Long = 5000

    private var listener: AudioPreferenceListener? = null

    /**
     * Defaults to a no-op, so the timeout closes nothing unless setCloseListener was called.
     */
    private var closeListener: () -> Unit = {}

    private var binding: AudioPreferenceFragmentBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView, when the binding is set; outside that
     * span it throws.
     */
    fun getBinding(): AudioPreferenceFragmentBinding {
        return binding!!
    }

    fun setCloseListener(fragmentCloseListener: () -> Unit) {
        closeListener = fragmentCloseListener
    }


    /**
     * Builds the timeout action that invokes closeListener and starts the countdown.
     */
    private fun scheduleHide() {
        runnable = Runnable {
            closeListener.invoke()
        }
        postHideCallback()
    }

    // Restarts the auto-close timer
    private fun cancelHideCallback() {
        // Removing before reposting restarts the full 5000 ms instead of adding a second pending
        // close.
        handler.removeCallbacks(runnable)
        postHideCallback()
    }

    private fun postHideCallback() {
        handler.postDelayed(runnable, timeoutMillis)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AudioPreferenceListener)
            listener = context
        else
            throw RuntimeException("$context must implement OnPlaybackSpeedClickListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AudioPreferenceFragmentBinding.inflate(inflater, container, false)
        scheduleHide()
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(runnable)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {

            // The cast yields null if the argument is missing or of another type, and then no list
            // is shown.
            val audioTracks = it.getSerializable(AUDIO_TRACKS) as? HashMap<String, Int>
            val channelId = it.getInt(CHANNEL_ID)
            audioTracks?.let { tracks ->
                with(getBinding()){
                    cardView.requestFocus()
                    cardView.visibility = View.VISIBLE
                    with(recyclerView){
                        visibility = View.VISIBLE
                        requestFocus()
                        cancelHideCallback()
                        layoutManager = LinearLayoutManager(requireContext())
                        adapter = AudioListAdapter(tracks, channelId, requireContext()) { selectedTrack ->
                            cancelHideCallback()
                            listener?.onAudioTrackSelected(selectedTrack)
                            listener?.onCloseAudioPreferenceFragment()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val AUDIO_TRACKS = "audio_tracks"
        private const val CHANNEL_ID = "channel_id"
        /**
         * The map goes through the Bundle as a Serializable and is read back in onViewCreated.
         */
        fun newInstance(audioTracks: HashMap<String, Int>, channelId: Int): AudioPreferenceFragment {
            val fragment = AudioPreferenceFragment()
            val args = Bundle()
            args.putSerializable(AUDIO_TRACKS, audioTracks)
            args.putInt(CHANNEL_ID, channelId)
            fragment.arguments = args
            return fragment
        }
    }
}
