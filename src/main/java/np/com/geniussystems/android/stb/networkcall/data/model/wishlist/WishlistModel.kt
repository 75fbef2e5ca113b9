/*
 * Wishlist response as a list of entries; subclassing ArrayList fixes the element type for
 * deserialization.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.wishlist

import androidx.annotation.Keep

@Keep
class WishlistModel : ArrayList<WishlistModelItem>()
