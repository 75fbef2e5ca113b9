/*
 * Turns player callbacks into named play events and sends each one to the play-event service from
 * a coroutine launched in the CdrScope. Every event combines the fixed config with the current
 * bitrate. playerState stops start, resume and pause from being sent twice in a row. heartBeat
 * must be fed the playback position repeatedly, and it acts once per whole second. dispose calls
 * cancel() on the scope.
 */
package np.com.geniussystems.android.cdr.lib

import kotlinx.coroutines.launch
import np.com.geniussystems.android.cdr.lib.http.PlayEventService
import np.com.geniussystems.android.cdr.lib.http.model.PlayEvent

class ZenOcxCDR(
    authConfig: AuthConfig,
    private val config: ZenOCXConfig,
    private val playbackInfo: BitrateProvider?
) : CdrScope() {
    private val api = PlayEventService(authConfig.baseURL, authConfig.token)
    /**
     * Positions up to and including this many seconds use startHeartBeatDuration, and later
     * positions use heartBeatDuration.
     */
    private var startWindowSeconds = 60
    private var playerState = PlayerState.IDLE
    /**
     * Starts at -1 so that a first report at 0 ms still counts as a new second.
     */
    private var lastSecond = -1
    /**
     * Set only after the active event gets a successful response. After a failure, the event is
     * tried again only when the position lands on that second again.
     */
    private var heartBeatSent = false

    private fun readBitrate(): String? = playbackInfo?.getBitrate()
    /**
     * Null config fields fall back to defaults. rand is a fresh value from 0 to 99999 on every
     * call.
     */
    private fun buildPlayEvent(eventName: String, seconds: Int, bitrate: String?): PlayEvent {
        return PlayEvent(
            eName = eventName,
            eval = seconds,
            bitrate = bitrate,
            subscriberId = config.subscriberId,
            sessionId = config.sessionId,
            videoId = config.videoId,
            gender = config.gender ?: "NA",
            city = config.city ?: "NA",
            deviceOS = config.deviceOS ?: "Android",
            language = config.language ?: "NA",
            rand = (Math.random() * 100000).toInt(),
            age = config.age ?: 0,
            deviceMake = config.deviceMake ?: "NA"
        )
    }
    private fun resume() {
        if (playerState != PlayerState.RESUME) {
            playerState = PlayerState.RESUME
            launch {
                val playEvent = buildPlayEvent("resume", seconds = 0,readBitrate())
                api.sendPlayEvent(config.videoId, playEvent)
            }
        }
    }

    fun buffer(seconds: Int) {
        // Buffer reports are dropped until play() has moved the state out of IDLE.
        if (playerState == PlayerState.IDLE) return
        launch {
            val playEvent = buildPlayEvent("buffer", seconds,readBitrate())
            api.sendPlayEvent(config.videoId, playEvent)
        }
    }

    fun close() {
        launch {
            val playEvent = buildPlayEvent("close", seconds = 0,readBitrate())
            api.sendPlayEvent(config.videoId, playEvent)
        }

    }
    fun heartBeat(positionMs: Long) {
        // Integer division truncates, so 1999 ms becomes second 1.
        val seconds = (positionMs/1000).toInt()
        // Positions arrive many times per second, and only the first report of each second goes
        // on.
        if(seconds!=lastSecond) {
            lastSecond = seconds
            if (!heartBeatSent) {
                val activeDuration = config.activeDuration ?: -1
                // A null activeDuration becomes -1, which no non-negative position matches, so the
                // active event is never sent.
                if (activeDuration == seconds) {
                    launch {
                        val playEvent = buildPlayEvent("active", activeDuration, readBitrate())
                        val res=api.sendPlayEvent(config.videoId, playEvent)
                        if(res?.isSuccessful == true)heartBeatSent=true
                    }
                }
            }
            // Within the start window heartbeats use the start interval, afterwards the regular one
            if (seconds <= startWindowSeconds) {
                val heartBeatDuration =
                    config.startHeartBeatDuration ?: 0
                // With startHeartBeatDuration 10, heartbeats go out at 0, 10, 20 and so on up to
                // 60 s. A value of 0 or null turns them off and also avoids a modulo by zero.
                if (heartBeatDuration != 0 && seconds % heartBeatDuration == 0) {
                    launch {
                        val playEvent =
                            buildPlayEvent("heartbeat", heartBeatDuration, readBitrate())
                        api.sendPlayEvent(config.videoId, playEvent)
                    }
                }
            } else {
                // With heartBeatDuration 30, heartbeats go out at 90, 120 and so on. The start
                // window covers 60.
                val heartBeatDuration =config.heartBeatDuration ?: 0
                if (heartBeatDuration != 0 && seconds % heartBeatDuration == 0) {
                    launch {
                        val playEvent =
                            buildPlayEvent("heartbeat", heartBeatDuration, readBitrate())
                        api.sendPlayEvent(config.videoId, playEvent)
                    }
                }
            }
        }
    }

    fun pause() {
        if (playerState != PlayerState.PAUSE) {
            playerState = PlayerState.PAUSE

            launch {
                val playEvent = buildPlayEvent("pause", 0,readBitrate())
                api.sendPlayEvent(config.videoId, playEvent)
            }
        }
    }

    fun play() {

        // From IDLE this sends start with eval 1. From PLAY or PAUSE it sends resume. Once the
        // state is already RESUME, nothing is sent.
        when (playerState) {
            PlayerState.IDLE -> {
                playerState = PlayerState.PLAY

                launch {
                    val playEvent = buildPlayEvent("start", 1,readBitrate())
                    api.sendPlayEvent(config.videoId, playEvent)
                }
            }

            PlayerState.PLAY, PlayerState.PAUSE, PlayerState.RESUME -> {
                resume()
            }
        }
    }

    fun playEnd() {
        launch {
            val playEvent = buildPlayEvent("end", 0,readBitrate())
            api.sendPlayEvent(config.videoId, playEvent)
        }
    }

    fun dispose() {
        cancel()
    }

    /**
     * IDLE is the initial state, and no shown code sets it back after play().
     */
    enum class PlayerState {
        PLAY,
        PAUSE,
        RESUME,
        IDLE
    }

}
