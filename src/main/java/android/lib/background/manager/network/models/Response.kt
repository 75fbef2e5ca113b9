package android.lib.background.manager.network.models

import androidx.annotation.Keep

/** One screen's backgrounds: how long each image shows (timeout) and the image URLs. */
@Keep
data class Response(
    var timeout: Int? = null,
    var images: List<String>? = null
)
