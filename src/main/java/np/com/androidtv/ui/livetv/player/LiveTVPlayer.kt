package np.com.androidtv.ui.livetv.player

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import app.errors.SdkConfig
import app.player.settings.VideoQualityPrefs
import cf.ChannelsFragment
import com.google.gson.Gson
import androidx.media3.common.Tracks
import np.com.androidtv.audio.SelectedTrack
import np.com.androidtv.ui.livetv.LiveTV
import np.com.androidtv.ui.livetv.LiveTvPlaybackFragment
import np.com.androidtv.ui.livetv.actionHelpers.QualityPreferencesActivity
import np.com.androidtv.ui.livetv.actionHelpers.SubtitlePreferencesActivity
import np.com.androidtv.utils.PlayerWrapper
import np.com.androidtv.viewModel.AppStatus
import np.com.androidtv.viewModel.AppStatusChangedViewModel
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.parseapi.ConfigParse
import np.com.geniussystems.android.mobile.iptv.parseapi.ConfigParser
import np.com.geniussystems.android.mobile.iptv.parseapi.presenter.ParseCallBack
import np.com.geniussystems.android.mobile.iptv.parseapi.presenter.ParseImplementor
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel
import np.com.geniussystems.library.client_sdk_android.model.parseapi.UserServiceRecord
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

/**
 * The Live TV player: plays the live stream of one channel full screen, with an ad container over
 * the video and the leanback playback controls (LiveTvPlaybackFragment over a PlayerWrapper) on
 * top. The controls' quality and subtitle actions open their preference screens (results 204 and
 * 201), whose choice is applied to the stream. A playback error is handed to the LiveTV activity,
 * and the channel is reloaded when it is played again. The info action switches the playback stats
 * ("stats for nerds", ChannelsFragment) over the video on and off. The favourite action makes the
 * channel a favourite of the box, or drops it if it is one; the favourites are then loaded again.
 */
class LiveTVPlayer : VideoSupportFragment(), Player.Listener, LiveTvPlaybackFragment.PlaybackCallbacks, ParseCallBack {
    var currentChannel: ChannelModel? = null
        private set
    var pendingReload = false
    var player: ExoPlayer? = null
        private set
    /** The on-screen playback controls, created with the player. */
    var controls: LiveTvPlaybackFragment? = null
        private set
    private var adContainer: FrameLayout? = null
    /** The subtitle tracks offered to SubtitlePreferencesActivity (label to text group), in its order. */
    private var subtitles = LinkedHashMap<String, Int>()
    /** The audio tracks offered to AudioPreferenceFragment (label to audio group), in its order. */
    private var audioTracks = LinkedHashMap<String, Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        val ads = FrameLayout(inflater.context)
        // Above the video surface, below the playback controls.
        root.addView(ads, 1, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        adContainer = ads
        val stats = FrameLayout(inflater.context).apply { id = R.id.player_stats_container }
        root.addView(stats, 2, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return root
    }

    private fun appStatus() = ViewModelProvider(requireActivity())[AppStatusChangedViewModel::class.java].status

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appStatus().observe(viewLifecycleOwner) { showStats(it.statsForNerds) }
    }

    /** Adds the stats of the playing stream over the video, or removes them. */
    private fun showStats(on: Boolean) {
        val shown = childFragmentManager.findFragmentByTag(STATS_TAG) as ChannelsFragment?
        val exoPlayer = player
        if (on && shown == null && exoPlayer != null) {
            childFragmentManager.beginTransaction().add(R.id.player_stats_container, ChannelsFragment.create(exoPlayer), STATS_TAG).commit()
        } else if (!on && shown != null) {
            shown.release()
            childFragmentManager.beginTransaction().remove(shown).commit()
        }
    }

    /** Plays the channel's live stream; the same channel is only restarted after an error. */
    fun playChannel(channel: ChannelModel) {
        val url = if (channel.isChannelUrlListEmpty) null else channel.liveStreamUrl
        if (url.isNullOrEmpty()) {
            currentChannel = channel
            (activity as LiveTV).playerPlaybackError(channel)
            return
        }
        if (channel.id == currentChannel?.id && !pendingReload && player != null) return
        currentChannel = channel
        pendingReload = false
        playUrl(url)
    }

    /** Plays a stream of the current channel (the live stream, or a catch-up file). */
    fun playUrl(url: String) {
        val exoPlayer = player ?: ExoPlayer.Builder(requireContext()).build().also {
            it.addListener(this)
            player = it
            controls = LiveTvPlaybackFragment(requireContext(), PlayerWrapper(requireContext(), it, UPDATE_INTERVAL_MS), this)
            controls?.host = VideoSupportFragmentGlueHost(this)
            showStats(appStatus().value?.statsForNerds == true)
        }
        controls?.title = currentChannel?.name
        controls?.setPlayingLive(url == currentChannel?.liveStreamUrl)
        applyQuality()
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    /** The saved quality caps the video height; Auto (or none saved) lifts the cap. */
    private fun applyQuality() {
        val exoPlayer = player ?: return
        val channelId = currentChannel?.id ?: -1
        val height = VideoQualityPrefs.getPrefsVideoQuality(requireContext(), channelId)
        val auto = VideoQualityPrefs.getCurrentVideoQuality(requireContext(), channelId) == "default" || height <= 0
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon().apply {
            if (auto) clearVideoSizeConstraints() else setMaxVideoSize(Int.MAX_VALUE, height)
        }.build()
    }

    private fun trackGroups(type: Int) = player?.currentTracks?.groups.orEmpty().filter { it.type == type }

    override fun onPlay() {
        player?.play()
    }

    override fun onPause2() {
        player?.pause()
    }

    override fun onPlayPauseClick() {
        if (player?.isPlaying == true) onPause2() else onPlay()
    }

    override fun onRewindClick() {
        controls?.seekBack()
    }

    override fun onFastForwardClick() {
        controls?.seekForward()
    }

    /** Back to the live edge of the channel. */
    override fun onLiveClick() {
        player?.seekToDefaultPosition()
        controls?.setPlayingLive(true)
    }

    override fun onInfoClick() {
        val status = appStatus()
        status.value = AppStatus(status.value?.statsForNerds != true)
    }

    /** The qualities of the stream (e.g. "720p" to 720) go to the quality screen. */
    override fun onTrackClick() {
        val qualities = HashMap<String, Int>()
        trackGroups(C.TRACK_TYPE_VIDEO).forEach { group ->
            for (i in 0 until group.length) group.getTrackFormat(i).height.takeIf { it > 0 }?.let { qualities["${it}p"] = it }
        }
        val intent = Intent(requireContext(), QualityPreferencesActivity::class.java)
            .putExtra("channel_id", currentChannel?.id ?: -1).putExtra("quality", qualities)
        startActivityForResult(intent, REQUEST_QUALITY)
    }

    override fun onSubtitleClick() {
        subtitles = LinkedHashMap()
        trackGroups(C.TRACK_TYPE_TEXT).forEachIndexed { index, group ->
            val format = group.getTrackFormat(0)
            subtitles[format.label ?: format.language ?: "Subtitle ${index + 1}"] = index
        }
        val intent = Intent(requireContext(), SubtitlePreferencesActivity::class.java).putExtra("subtitles", subtitles)
        startActivityForResult(intent, REQUEST_SUBTITLE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            REQUEST_QUALITY -> applyQuality()
            REQUEST_SUBTITLE -> {
                val exoPlayer = player ?: return
                // The screen saves the position of the chosen entry in the order it was offered.
                val index = subtitles.values.elementAtOrNull(PrefsHelper.getInt(requireContext(), "prefs_subtitle_key", 0)) ?: return
                val group = trackGroups(C.TRACK_TYPE_TEXT).getOrNull(index) ?: return
                exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                    .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0)).build()
            }
        }
    }

    override fun onAspectClick() {}
    /** The stream's audio tracks (label or language to audio group) go to the audio picker. */
    override fun onVolumeClick() {
        (activity as? LiveTV)?.showAudioTracks(audioTrackLabels(), currentChannel?.id ?: -1)
    }

    private fun audioTrackLabels() = LinkedHashMap<String, Int>().also { tracks ->
        trackGroups(C.TRACK_TYPE_AUDIO).forEachIndexed { index, group ->
            val format = group.getTrackFormat(0)
            tracks[format.label ?: format.language ?: "Audio ${index + 1}"] = index
        }
        audioTracks = tracks
    }

    /** Plays the audio track saved for the channel (its position in the offered list), if any. */
    fun applyAudioTrack() {
        val exoPlayer = player ?: return
        val channelId = currentChannel?.id ?: return
        val json = PrefsHelper.getString(requireContext(), "selected_tracks_list", "")
        if (json.isEmpty()) return
        val saved = Gson().fromJson<List<SelectedTrack>>(json, LoadSelectedTracksTypeToken().type)
        val position = saved.find { it.channelId == channelId }?.trackPosition ?: return
        val group = trackGroups(C.TRACK_TYPE_AUDIO).getOrNull(audioTracks.values.elementAtOrNull(position) ?: return) ?: return
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0)).build()
    }

    /** A stream's tracks are known: the channel's saved audio track plays. */
    override fun onTracksChanged(tracks: Tracks) {
        audioTrackLabels()
        applyAudioTrack()
    }
    /** The playing channel becomes a favourite of the box, or is dropped if it already is one. */
    override fun onFavoriteClick() {
        val channel = currentChannel ?: return
        val token = PrefsHelper.getString(requireContext(), "access_token", "")
        val serial = AppUtils.getSerial(token)
        val record = UserServiceRecord(null, channel.name, channel.logo, 0, serial, ConfigParse.serviceType, channel.channelNumber,
            ConfigParse.favouritesId, null, channel.id.toString(), null, channel.id.toString())
        val parse = ParseImplementor(this)
        if (ConfigParser.favouriteRecords.any { it.getIdentifier(it.identifier) == channel.id }) {
            parse.removeFavourite(channel, serial, AppUtils.getResellerId(token), AppUtils.getUserId(token).toInt(), record, true)
        } else {
            parse.setFavourite(channel, serial, AppUtils.getResellerId(token), AppUtils.getUserId(token).toInt(), record, true)
        }
    }

    /** A favourite set or dropped: the favourites are loaded again (Live TV's Favourites follows them); a failure's message is shown. */
    override fun onResult(channelModel: ChannelModel, isFavourite: Boolean, isError: Boolean, message: String?) {
        if (message != null) {
            activity?.runOnUiThread { Toast.makeText(SdkConfig.context, message, Toast.LENGTH_SHORT).show() }
            return
        }
        val token = PrefsHelper.getString(SdkConfig.context, "access_token", "")
        ParseImplementor(this).loadCategories(AppUtils.getSerial(token), AppUtils.getResellerId(token).toString(), AppUtils.getUserId(token).toInt())
    }
    override fun onStopTwo() {}
    override fun onEpgRefresh() {}
    override fun onSeekBack() {}

    override fun onPlayerError(error: PlaybackException) {
        pendingReload = true
        val channel = currentChannel ?: return
        (activity as? LiveTV)?.playerPlaybackError(channel)
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
    }

    override fun onDestroyView() {
        controls?.host = null
        player?.release()
        player = null
        controls = null
        super.onDestroyView()
    }

    companion object {
        private const val UPDATE_INTERVAL_MS = 500
        private const val REQUEST_SUBTITLE = 201
        private const val REQUEST_QUALITY = 204
        private const val STATS_TAG = "player_stats"

        @JvmStatic
        fun getAdContainer(player: LiveTVPlayer): ViewGroup? = player.adContainer
    }
}
