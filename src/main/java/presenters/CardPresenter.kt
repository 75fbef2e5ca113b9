package presenters

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.Presenter
import np.com.androidtv.utils.Card

/**
 * Base presenter for card rows. Subclasses create the card view and bind a Card to it. This class
 * routes the framework callbacks to them.
 */
abstract class CardPresenter<T : BaseCardView?>(private val appContext: Context)  /*Sets the selected item representation on the screen*/ : Presenter() {
    protected abstract fun createCardView(): T
    abstract fun bindCardView(card: Card?, cardView: T?)

    val context: Context
        get() = appContext

    override fun onCreateViewHolder(viewGroup: ViewGroup?): ViewHolder {
        val cardView = createCardView()
        return ViewHolder(cardView)
    }


    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // This unchecked cast holds only for holders created by this presenter's
        // onCreateViewHolder.
        val cardView = viewHolder.view as T
        // A non-null item that is not a Card throws here. A null item is passed on to
        // bindCardView.
        bindCardView(item as Card?, cardView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val cardView = viewHolder.view as T
        releaseView(cardView)
    }

    /*Called when a card view is unbound; does nothing.
    * @param view The CardView that was previously returned by {@link:#createCardView}.
    */
     fun releaseView(view: T) { }

    companion object
}
