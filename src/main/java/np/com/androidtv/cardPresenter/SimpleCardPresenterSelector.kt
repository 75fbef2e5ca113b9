/*
 * Returns a new HoverCardPresenter for every item, of whatever type, with no caching.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

class SimpleCardPresenterSelector(private val context: Context) : PresenterSelector() {

    override fun getPresenter(item: Any?): Presenter {
        return HoverCardPresenter(context)
    }

}
