/*
 * Holds an error title and description; being Serializable, it can go through Java serialization.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PlayerErrorMessage(
    val title: String,
    val description: String
): Serializable
