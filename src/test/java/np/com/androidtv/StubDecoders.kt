package np.com.androidtv

import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/** The box's decoders as the players see them: Robolectric lists none, so a test adds the AAC decoder the stub's audio needs. */
object StubDecoders {
    /** An AAC decoder (48 kHz stereo) that turns each access unit into one 4096-byte PCM buffer. */
    fun aac() {
        val aac = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2))
            .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AACObjectLC }))
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.box.aac.decoder").setCapabilities(aac.build()).build())
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(4096, 4096) { _, _ -> })
        clearCaches()
    }

    /** Back to no decoders. */
    fun reset() {
        ShadowMediaCodecList.reset()
        ShadowMediaCodec.clearCodecs()
        clearCaches()
    }

    // both players (media3 and ExoPlayer 2) keep their own list of the box's decoders across tests
    private fun clearCaches() {
        androidx.media3.exoplayer.mediacodec.MediaCodecUtil.clearDecoderInfoCache()
        com.google.android.exoplayer2.mediacodec.MediaCodecUtil.clearDecoderInfoCache()
    }
}
