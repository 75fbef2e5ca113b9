/*
 * Fades the RecyclerView's children after they are drawn. The item at the adapter's selected
 * position is fully opaque, and every other child gets a lower alpha. Which rule applies depends
 * on the type of the first card in the selected row. Each draw pass reads selectedPosition, items
 * and editable from DashboardAdapter. The last type seen is kept in a field, so it still applies
 * when the selected row has no cards.
 */
package np.com.androidtv.ui.update

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelHomeItems

class FocusAlphaDecoration:RecyclerView.ItemDecoration() {
    /**
     * Starts as APP_LISTING and changes only when the selected row is a ChannelHomeItems with at
     * least one card, so an empty or other kind of row reuses the previous type.
     */
    private var selectedType:Card.Type = Card.Type.APP_LISTING

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The cast throws if the RecyclerView's adapter is not a DashboardAdapter.
        val adapter =parent.adapter as DashboardAdapter
        //Walk through all views of the RecyclerView and set their alpha based on the selected position
        var selectedPos = adapter.selectedPosition
        // The bounds check skips the type update for a negative or too-large position, such as -1
        // when nothing is selected.
        if(!adapter.items.isEmpty() && selectedPos>=0 && selectedPos<adapter.items.size){
            val homeItem = adapter.items.get(selectedPos)
            if(homeItem is ChannelHomeItems){
                if(!homeItem.getCards().isEmpty()){
                    val card = homeItem.getCards()[0]
                    selectedType = card.itemType
                }
            }
        }
        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            // RecyclerView returns NO_POSITION (-1) for a child with no adapter position, so with
            // a valid selection such a child falls into the pos < selectedPos branches.
            val pos = parent.getChildAdapterPosition(child)
            when(selectedType){
                // For square-style rows, every child except the selected one is drawn at half
                // opacity.
                Card.Type.ASPECT_RATIO_1_1,
                Card.Type.CHANNEL_CUSTOMIZATION,
                Card.Type.CARD_ADS_1_1->{
                    if(pos==selectedPos) {
                        child.setAlpha(1.0f)
                    }else {
                        if (pos < selectedPos) {
                            child.setAlpha(0.5f)
                        } else {
                            child.setAlpha(0.5f)
                        }
                    }
                }
                else->{
                    //add alpha for next items
                    if(pos==selectedPos) {
                        child.setAlpha(1.0f)
                    }else {
                        // Example with selectedPos 3 and a non-editable adapter: positions 0 to 2
                        // get alpha 0, position 3 gets 1, and 4 onward get 0.5. When editable,
                        // earlier items stay at 1.
                        if (pos < selectedPos) {
                            if(adapter.editable) {
                                child.setAlpha(1.0f)
                            }else{
                                child.setAlpha(0.0f)
                            }
                        } else {
                            child.setAlpha(0.5f)
                        }
                    }
                }
            }

        }
    }
}
