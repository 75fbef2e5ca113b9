/*
 * Picks the presenter for each row item, and every call returns a new HoverCardPresenter whatever
 * the item is.
 */
package presenters

import android.content.Context
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

/**
 * Presenter Selector for App Hover Functionality
 */
class HoverPresenterSelector (mContext: Context) : PresenterSelector() {
    private val appContext: Context
    init {
        appContext = mContext
    }

    /**
     * The item is ignored, and a new presenter is built on each call.
     */
    override fun getPresenter(card: Any?): Presenter {
        return HoverCardPresenter(appContext)
    }
}
