package media

import androidx.media3.common.C
import java.util.UUID

/** Constants of the media stack the screens check the device against. */
object MediaConstants {
    val WIDEVINE_UUID: UUID = C.WIDEVINE_UUID
}
