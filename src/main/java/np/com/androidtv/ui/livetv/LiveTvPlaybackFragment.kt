/*
 * Drives the leanback playback controls for live TV on top of BaseControlGlue with a
 * PlayerWrapper. It builds the primary and secondary action rows, turns clicks, play/pause and
 * buffering events into PlaybackCallbacks calls, and dims or restores controls through enable
 * flags and icon tints. Seeking moves in ten-second steps, and a forward seek that reaches the
 * duration switches to live instead. EPG stepping reads the shared row list in EpgLiveDataHolder
 * and keeps separate row and item cursors for the forward and backward walks, which callers seed
 * through the setters before stepping. The channel helpers find the neighbouring non-expired
 * channel in a list and wrap around at both ends.
 */
package np.com.androidtv.ui.livetv

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PlaybackControlsRow
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import glue.BaseControlGlue
import java.util.concurrent.TimeUnit
import np.com.androidtv.main.TVMainActivity
import np.com.androidtv.ui.livetv.fragments.EpgLiveDataHolder
import np.com.androidtv.utils.PlayerWrapper
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.channel.CategoryModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelEpgModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel
import np.com.geniussystems.library.client_sdk_android.model.channel.EpgResponse
import np.com.geniussystems.trp.data.core.trp.Trp

/**
 * All actions are created once in init; the row adapters are only captured when the base class
 * calls onCreatePrimaryActions and onCreateSecondaryActions, so code that touches mainAdapter or
 * secondaryAdapter depends on those calls having run.
 */
open class LiveTvPlaybackFragment(context: Context?, playerWrapper: PlayerWrapper?, private val callbacks: PlaybackCallbacks?) : BaseControlGlue<PlayerWrapper>(context, playerWrapper, true) {
    /**
     * onActionClicked tells actions apart by reference, not by their leanback class, so
     * playPauseAction and liveAction (both ThumbsUpAction), and aspectAction and infoAction (both
     * ThumbsDownAction), still route to different callbacks.
     */
    private val playAction: PlaybackControlsRow.SkipNextAction?
    private val rewindAction: PlaybackControlsRow.FastForwardAction?
    private val fastForwardAction: PlaybackControlsRow.RewindAction?
    private val pauseAction: PlaybackControlsRow.SkipPreviousAction?
    private val playPauseAction: PlaybackControlsRow.ThumbsUpAction?
    val favoriteAction: PlaybackControlsRow.MoreActions?
    val subtitleAction: PlaybackControlsRow.RepeatAction?
    private val trackAction: PlaybackControlsRow.PictureInPictureAction?
    private val volumeAction: PlaybackControlsRow.ShuffleAction?
    val aspectAction: PlaybackControlsRow.ThumbsDownAction?
    val liveAction: PlaybackControlsRow.ThumbsUpAction?
    private val infoAction: PlaybackControlsRow.ThumbsDownAction?
    var mainAdapter: ArrayObjectAdapter? = null
        private set
    /**
     * Kept so that notifySecondaryAdapterChanged can redraw the secondary row after an icon tint
     * changes.
     */
    private var secondaryAdapter: ArrayObjectAdapter? = null
    /**
     * EPG cursors: previousEpgItem reads and moves the Prev pair, and nextEpgItem moves the Next
     * pair. The row value indexes the EpgLiveDataHolder list, and the item value indexes that
     * row's channelEpgModels.
     */
    private var epgRowPrev = 0
    private var epgRowNext = 0
    private var epgItemPrev = 0
    private var epgItemNext = 0
    /**
     * Gates read by onActionClicked. When a gate is false, the click on its action misses every
     * branch and falls through to super.onActionClicked.
     */
    private var rewindEnabled = true
    private var forwardEnabled = true
    private var pauseEnabled = true

    fun setEpgRowPrev(epgRowPrev: Int) {
        this.epgRowPrev = epgRowPrev
    }

    fun setEpgItemNext(epgItemNext: Int) {
        this.epgItemNext = epgItemNext
    }

    fun setEpgItemPrev(epgItemPrev: Int) {
        this.epgItemPrev = epgItemPrev
    }

    fun setPlayingLive(playingLive: Boolean) {
        this.playingLive = playingLive
    }

    private var playingLive = false
    /**
     * Only calls stopPlayer on the adapter; nothing in this method prepares the player or starts
     * it again.
     */
    fun restartPlayback() {
        getPlayerAdapter().stopPlayer()
    }

    /**
     * Order in the primary row: info, pause, fastForward, then the base glue's own actions, then
     * rewind and play. The adapter is stored as mainAdapter, which seekForward dereferences with
     * !!.
     */
    override fun onCreatePrimaryActions(adapter: ArrayObjectAdapter) {
        adapter.add(infoAction)
        adapter.add(pauseAction)
        adapter.add(fastForwardAction)
        super.onCreatePrimaryActions(adapter)
        adapter.add(rewindAction)
        adapter.add(playAction)
        mainAdapter = adapter
    }

    override fun onCreateSecondaryActions(adapter: ArrayObjectAdapter) {
        // The base actions are added first, so the six custom actions come after them in the
        // secondary row.
        super.onCreateSecondaryActions(adapter)
        secondaryAdapter = adapter
        adapter.add(playPauseAction)
        adapter.add(favoriteAction)
        adapter.add(aspectAction)
        adapter.add(trackAction)
        adapter.add(subtitleAction)
        adapter.add(volumeAction)
    }

    override fun onSeekBack() {
        super.onSeekBack()
        callbacks?.onSeekBack()
    }

    /**
     * The base class's play and pause are replaced by callback calls, so callbacks must be
     * non-null here, or !! throws a NullPointerException.
     */
    override fun play() {
        callbacks!!.onPlay()
    }

    override fun pause() {
        callbacks!!.onPause2()
    }

    override fun onActionClicked(action: Action) {
        // A playPauseAction click while pauseEnabled is false skips this branch, matches no other
        // branch and reaches super.onActionClicked.
        if (action === playPauseAction && pauseEnabled) {
            callbacks!!.onPlayPauseClick()
        } else {
            if (action === subtitleAction) {
                if (callbacks != null) {
                    callbacks.onSubtitleClick()
                }
            } else if (action === playAction) {
                if (callbacks != null) {
                    callbacks.onPlay()
                }
            } else if (action === pauseAction) {
                if (callbacks != null) {
                    callbacks.onPause2()
                }
            } else if (action === favoriteAction) {
                if (callbacks != null) {
                    callbacks.onFavoriteClick()
                }
            } else if (action === fastForwardAction && rewindEnabled) {
                if (callbacks != null) {
                    callbacks.onFastForwardClick()
                }
            } else if (action === rewindAction && rewindEnabled) {
                if (callbacks != null) {
                    callbacks.onRewindClick()
                }
            } else if (action === volumeAction) {
                if (callbacks != null) {
                    callbacks.onVolumeClick()
                }
            } else if (action === aspectAction) {
                if (callbacks != null) {
                    callbacks.onAspectClick()
                }
            } else if (action === trackAction && forwardEnabled) {
                if (callbacks != null) {
                    callbacks.onTrackClick()
                }
            } else if (action === liveAction) {
                if (callbacks != null) {
                    callbacks.onLiveClick()
                }
            } else if (action === infoAction) {
                if (callbacks != null) {
                    callbacks.onInfoClick()
                }
            } else {
                super.onActionClicked(action)
            }
        }
    }

    /**
     * Sets the flag and tints the icon with R.color.h. enablePlayPause reverses this with
     * R.color.u. Calling notifySecondaryAdapterChanged redraws the row with the new tint.
     */
    fun disablePlayPause() {
        pauseEnabled = false
        if (playPauseAction != null) {
            val drawable = playPauseAction.icon
            drawable?.setTint(ContextCompat.getColor(getContext(), R.color.h))
        }
    }

    fun disableForward() {
        forwardEnabled = false
        if (trackAction != null) {
            val drawable = trackAction.icon
            drawable?.setTint(ContextCompat.getColor(getContext(), R.color.h))
        }
    }

    /**
     * Blocks and dims both fastForwardAction and rewindAction together, since onActionClicked
     * gates both on rewindEnabled.
     */
    fun disableRewind() {
        rewindEnabled = false
        if (fastForwardAction != null) {
            val drawable = fastForwardAction.icon
            drawable?.setTint(ContextCompat.getColor(getContext(), R.color.h))
        }
        if (rewindAction != null) {
            val drawable = rewindAction.icon
            drawable?.setTint(ContextCompat.getColor(getContext(), R.color.h))
        }
    }

    fun enablePlayPause() {
        pauseEnabled = true
        if (playPauseAction != null) {
            val drawable = playPauseAction.icon
            drawable?.setTint(ContextCompat.getColor(getContext(), R.color.u))
        }
    }

    fun enableForward() {
        forwardEnabled = true
        if (trackAction != null) {
            val drawable = trackAction.icon
            drawable?.setTint(ContextCompat.getColor(getContext(), R.color.u))
        }
    }

    fun enableRewind() {
        rewindEnabled = true
        if (fastForwardAction != null) {
            val drawable = fastForwardAction.icon
            drawable?.setTint(ContextCompat.getColor(getContext(), R.color.u))
        }
        if (rewindAction != null) {
            val drawable = rewindAction.icon
            drawable?.setTint(ContextCompat.getColor(getContext(), R.color.u))
        }
    }

    /**
     * The cast throws a ClassCastException if the adapter's player is any other Player
     * implementation.
     */
    val player: ExoPlayer
        get() = getPlayerAdapter().getPlayer() as ExoPlayer

    fun seekForward() {
        // A negative duration goes straight to live. Example: at position 50000 ms with duration
        // 55000 ms, seekTo becomes 60000, is clamped to 55000, equals the duration, and so
        // liveAction is removed and onLiveClick fires. At position 30000 ms the player seeks to
        // 40000 ms.
        if (getDuration() > -1) {
            var seekTo = getCurrentPosition() + SEEK_DELAY_MS
            if (seekTo > getDuration()) {
                seekTo = getDuration()
            }
            if (seekTo >= getDuration()) {
                // ArrayObjectAdapter.remove makes no change if liveAction is not in the row; the
                // range notify still redraws the whole primary row.
                mainAdapter!!.remove(liveAction)
                mainAdapter!!.notifyArrayItemRangeChanged(0, mainAdapter!!.size())
                callbacks!!.onLiveClick()
            } else {
                getPlayerAdapter().seekTo(seekTo)
            }
        } else {
            callbacks!!.onLiveClick()
        }
    }

    /**
     * Looks in the row at index for the first entry whose non-null startDate equals the given
     * model's startDate. No data, no channelEpgModels or no match all return 0, so a miss looks
     * the same as a match on the first entry.
     */
    fun findEpgItemIndex(channelEpgModel: ChannelEpgModel, index: Int): Int {
        val data = EpgLiveDataHolder.epgLiveData
        val liveData = data?.value as List<EpgResponse?>?
        var response: EpgResponse? = null
        if (liveData != null) {
            response = liveData[index]
        }
        if (liveData != null && response != null) {
            val epgModelCount = if (response.channelEpgModels != null) response.channelEpgModels!!.size else 0
            for (i in 0 until epgModelCount) {
                if (response.channelEpgModels != null && response.channelEpgModels!![i] != null && response.channelEpgModels!![i].startDate != null && channelEpgModel.startDate == response.channelEpgModels!![i].startDate) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Forward step from the Next cursors. Example: with epgRowNext 1, epgItemNext 2 and three
     * items in row 1, index 3 throws, so the first item of row 2 is returned and the cursors
     * become 2 and 0. If row 2 does not exist, the walk wraps to row 0, item 0.
     */
    fun nextEpgItem(): ChannelEpgModel? {
        val data = EpgLiveDataHolder.epgLiveData
        val liveData = data?.value as List<EpgResponse?>?
        var nextItem: ChannelEpgModel? = null
        var response: EpgResponse?
        if (liveData != null) {
            try {
                response = liveData[epgRowNext]
                if (response != null && response.channelEpgModels != null) {
                    nextItem = response.channelEpgModels!![epgItemNext + 1]
                }
                // This also increments when the row or its channelEpgModels is null, even though
                // nextItem stays null.
                epgItemNext++
            } catch (e: Exception) {
                // past the end of the row: take the first item of the next row, else of the first row
                try {
                    response = liveData[epgRowNext + 1]
                    // The row cursor only advances after liveData[epgRowNext + 1] succeeds. If
                    // that row is empty, [0] throws afterwards, and the fallback below resets the
                    // cursor to 0.
                    epgRowNext++
                    if (response != null && response.channelEpgModels != null) {
                        nextItem = response.channelEpgModels!![0]
                    }
                    epgItemNext = 0
                } catch (e1: Exception) {
                    response = liveData.getOrNull(0)
                    // The row cursor is set back to row 0, the row the item comes from.
                    epgRowNext = 0
                    if (response != null && response.channelEpgModels != null) {
                        nextItem = response.channelEpgModels!![0]
                    }
                    epgItemNext = 0
                }
            }
        }
        return nextItem
    }

    /**
     * Returns null when there is no live data, or when the step runs off the front of row 0.
     */
    fun previousEpgItem(): ChannelEpgModel? {
        val data = EpgLiveDataHolder.epgLiveData
        val liveData = data?.value as List<EpgResponse?>?
        var previousItem: ChannelEpgModel? = null
        var response: EpgResponse?
        if (liveData != null) {
            // Walks backwards: the item index drops by one, and running off the front of a row
            // steps back one row and takes that row's last item. Only the inner lookup is guarded;
            // on the first row the walk stops there and returns null.
            try {
                response = liveData[epgRowPrev]
                if (response != null && response.channelEpgModels != null) {
                    previousItem = response.channelEpgModels!![epgItemPrev - 1]
                }
                epgItemPrev--
            } catch (e: Exception) {
                e.printStackTrace()
                // previousItem is still null here, because the failed lookup threw before it was
                // assigned.
                if (epgRowPrev < 1) return previousItem
                response = liveData[epgRowPrev - 1]
                epgRowPrev--
                try {
                    if (response != null && response.channelEpgModels != null) {
                        previousItem = response.channelEpgModels!![(if (response.channelEpgModels != null) response.channelEpgModels!!.size else 0) - 1]
                    }
                    // The cursor is set to the last index of the new row. Example: stepping back
                    // from epgRowPrev 2, item 0, into a row of four items returns item 3 and
                    // leaves the cursors at 1 and 3, so the next call returns item 2.
                    epgItemPrev = (if (response != null && response.channelEpgModels != null) response.channelEpgModels!!.size else 0) - 1
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
        return previousItem
    }

    fun findPreviousChannel(targetChannel: ChannelModel?, list: List<ChannelModel?>?): ChannelModel? {
        var previousChannel: ChannelModel? = null
        // This early return makes sure a non-expired channel exists, so the recursive skips over
        // expired channels below always end.
        if (list != null && list.all { it == null || it.isExpiry }) return null
        if (targetChannel != null && list != null) {
            // The loop does not break on a match, so if an id appears more than once, the last
            // match decides the result.
            for (i in list.indices) {
                if (list[i] != null) {
                    if (targetChannel.id == list[i]!!.id) {
                        try {
                            // Example: in [A, B(expired), C] with target C, B is taken, is
                            // expired, and the recursion from B returns A. With target A, list[-1]
                            // throws, and the walk wraps to C.
                            previousChannel = list[i - 1]
                            if (previousChannel!!.isExpiry) {
                                previousChannel = findPreviousChannel(previousChannel, list)
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                            previousChannel = list[list.size - 1]
                            if (previousChannel!!.isExpiry) {
                                previousChannel = findPreviousChannel(list[list.size - 1], list)
                            }
                        }
                    }
                }
            }
        }
        return previousChannel
    }

    open fun findNextChannel(targetChannel: ChannelModel?, list: List<ChannelModel?>?): ChannelModel? {
        var nextChannel: ChannelModel? = null
        if (list != null && list.all { it == null || it.isExpiry }) return null
        if (targetChannel != null && list != null) {
            for (i in list.indices) {
                if (list[i] != null) {
                    if (targetChannel.id == list[i]!!.id) {
                        try {
                            // Example: in [A, B, C(expired)] with target B, C is taken, is
                            // expired, and the recursion from C runs past the end, so list[0],
                            // which is A, is returned.
                            nextChannel = list[i + 1]
                            if (nextChannel!!.isExpiry) {
                                nextChannel = findNextChannel(nextChannel, list)
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                            nextChannel = list[0]
                            if (nextChannel!!.isExpiry) {
                                nextChannel = findNextChannel(nextChannel, list)
                            }
                        }
                    }
                }
            }
        }
        return nextChannel
    }

    /**
     * Matches on id in the category's channelModels. A missing list or no match returns 0, the
     * same as a match at the first position.
     */
    fun findChannelIndex(categoryModel: CategoryModel, channelModel: ChannelModel): Int {
        val channelCount = if (categoryModel.channelModels != null) categoryModel.channelModels!!.size else 0
        for (i in 0 until channelCount) {
            if (channelModel.id == categoryModel.channelModels!![i]?.id) {
                return i
            }
        }
        return 0
    }

    val isPlayingLive: Boolean
        get() = playingLive

    /**
     * Sets the source, prepares the player and registers the listener before setting
     * playWhenReady, so playback starts as soon as the player is ready.
     */
    fun playVideo(videoSource: androidx.media3.exoplayer.source.MediaSource, listener: Player.Listener) {
        player.setMediaSource(videoSource)
        player.prepare()
        player.addListener(listener)
        player.playWhenReady = true
    }

    fun notifySecondaryAdapterChanged() {
        secondaryAdapter?.let { it.notifyArrayItemRangeChanged(0, it.size()) }
    }

    /**
     * Buffering start asks the callbacks for an EPG refresh, and buffering end calls onStopTwo.
     * Each also reports to the Trp instance from TVMainActivity, if there is one.
     */
    override fun onBufferingStarted() {
        super.onBufferingStarted()
        if (callbacks != null) {
            callbacks.onEpgRefresh()
        }
        val trp: Trp? = TVMainActivity.getTrp()
        trp?.onBufferStart()
    }

    override fun onBufferingEnded() {
        super.onBufferingEnded()
        if (callbacks != null) {
            callbacks.onStopTwo()
        }
        val trp: Trp? = TVMainActivity.getTrp()
        trp?.onBufferEnd()
    }

    fun seekBack() {
        // The position is clamped at zero. Example: at 4000 ms, 4000 - 10000 gives -6000, so the
        // player seeks to 0.
        var backSeekPosition = getCurrentPosition() - SEEK_DELAY_MS
        if (backSeekPosition < 0) {
            backSeekPosition = 0
        }
        getPlayerAdapter().seekTo(backSeekPosition)
    }

    companion object {
        /**
         * Step size of 10000 ms for both seekForward and seekBack.
         */
        private val SEEK_DELAY_MS = TimeUnit.SECONDS.toMillis(10)
    }

    init {
        // Without a context, every action stays null. That is why the enable and disable methods
        // check for null and the icon setup uses safe calls.
        if (context != null) {
            playAction = PlaybackControlsRow.SkipNextAction(context)
            rewindAction = PlaybackControlsRow.FastForwardAction(context)
            fastForwardAction = PlaybackControlsRow.RewindAction(context)
            pauseAction = PlaybackControlsRow.SkipPreviousAction(context)
            playPauseAction = PlaybackControlsRow.ThumbsUpAction(context)
            favoriteAction = PlaybackControlsRow.MoreActions(context)
            subtitleAction = PlaybackControlsRow.RepeatAction(context)
            trackAction = PlaybackControlsRow.PictureInPictureAction(context)
            volumeAction = PlaybackControlsRow.ShuffleAction(context)
            aspectAction = PlaybackControlsRow.ThumbsDownAction(context)
            liveAction = PlaybackControlsRow.ThumbsUpAction(context)
            infoAction = PlaybackControlsRow.ThumbsDownAction(context)
            liveAction?.icon = ContextCompat.getDrawable(context, R.drawable.m)
            subtitleAction?.icon = ContextCompat.getDrawable(context, R.drawable.u)
            playPauseAction?.icon = ContextCompat.getDrawable(context, R.drawable.i)
            volumeAction?.icon = ContextCompat.getDrawable(context, R.drawable.l)
            aspectAction?.icon = ContextCompat.getDrawable(context, R.drawable.k)
            // aspectAction and favoriteAction start with R.color.h, the tint the disable methods
            // apply, while infoAction starts with R.color.u, the tint the enable methods use.
            aspectAction?.icon?.setTint(ContextCompat.getColor(context, R.color.h))
            favoriteAction?.icon = ContextCompat.getDrawable(context, R.drawable.h)
            trackAction?.icon = ContextCompat.getDrawable(context, R.drawable.e)
            fastForwardAction?.icon = ContextCompat.getDrawable(context, R.drawable.o)
            rewindAction?.icon = ContextCompat.getDrawable(context, R.drawable.j)
            infoAction?.icon = ContextCompat.getDrawable(context, R.drawable.n)
            infoAction?.icon?.setTint(ContextCompat.getColor(context, R.color.u))
            favoriteAction?.icon?.setTint(ContextCompat.getColor(context, R.color.h))
        } else {
            playAction = null
            rewindAction = null
            fastForwardAction = null
            pauseAction = null
            playPauseAction = null
            favoriteAction = null
            subtitleAction = null
            trackAction = null
            volumeAction = null
            aspectAction = null
            liveAction = null
            infoAction = null
        }
        // Seeking is turned on through the base glue, after the actions exist.
        setSeekEnabled(true)
    }

    /**
     * Implemented by the host. onActionClicked maps each action to one method, play and pause call
     * onPlay and onPause2, and buffering events call onEpgRefresh and onStopTwo.
     */
    interface PlaybackCallbacks {
        fun onPlay()
        fun onPlayPauseClick()
        fun onPause2()
        fun onRewindClick()
        fun onFastForwardClick()
        fun onAspectClick()
        fun onSubtitleClick()
        fun onTrackClick()
        fun onVolumeClick()
        fun onFavoriteClick()
        fun onLiveClick()
        fun onStopTwo()
        fun onInfoClick()
        fun onEpgRefresh()
        fun onSeekBack()
    }
}
