/*
 * Sealed outcome holding either the category list, an error code with message, or a
 * ComingSoonMessage; a when over its three subclasses needs no else.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep

import np.com.geniussystems.android.stb.networkcall.data.network.ComingSoonMessage

@Keep
sealed class SyvoBexResult {
    @Keep
    data class Success(
        val data: List<SyvoBexCategoryItem>
    ): SyvoBexResult()

    @Keep
    data class Error(
        val code: Int,
        val message: String
    ): SyvoBexResult()

    @Keep
    data class ComingSoon(
        val message: ComingSoonMessage
    ): SyvoBexResult()
}
