/*
 * Extends DrawableCallback with read access to a View of type T.
 */
package drawable

import android.view.View

interface DrawableViewCallback<T: View>: DrawableCallback {
    val view: T
}
