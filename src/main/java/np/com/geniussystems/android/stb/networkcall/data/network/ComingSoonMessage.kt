/*
 * Exception carrying a title and description, combined into its message as Error title:
 * description.
 */
package np.com.geniussystems.android.stb.networkcall.data.network

import androidx.annotation.Keep

@Keep
class ComingSoonMessage(
    val title: String,
    val description : String
) : Exception("Error $title: $description")
