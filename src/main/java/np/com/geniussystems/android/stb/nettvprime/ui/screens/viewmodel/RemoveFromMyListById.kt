/*
 * Removes an item from the my-list before the wishlist backend confirms it, then sends the removal
 * by numeric id. The item is added back if that call fails or the coroutine is cancelled.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import java.util.concurrent.CancellationException

import np.com.geniussystems.android.stb.nettvprime.data.model.my_list.MyListModel
import np.com.geniussystems.android.stb.networkcall.data.model.wishlist.RemoveWishlistParams

internal suspend fun removeFromMyListById(
    viewModel: SyvoBexViewModel,
    myListItem: MyListModel?,
    updatedMyList: MutableList<MyListModel>,
    itemId: String,
    onMessageReceived: (String) -> Unit
) {
    try {
        // When myListItem is null, the local list is left unchanged, but the backend removal is
        // still sent.
        myListItem?.let {
            updatedMyList.remove(it)
            updateMyListFor(
                viewModel = viewModel,
                updatedItems = updatedMyList
            )
        }

        // itemId must be decimal integer text; otherwise toInt throws NumberFormatException before
        // any request is made.
        viewModel.wishlistUseCase.removeFromWishlist(RemoveWishlistParams(itemId.toInt()))
            .onFailure {
                updateMyListItemFor(
                    viewModel = viewModel,
                    myListItem = myListItem,
                    updatedMyList = updatedMyList,
                    operation = "add"
                ) // Rollback
                onMessageReceived(it.message.toString())
            }
    } catch (ignored: CancellationException) {
        updateMyListItemFor(
            viewModel = viewModel,
            myListItem = myListItem,
            updatedMyList = updatedMyList,
            operation = "add"
        )
        // Rethrown so cancellation still reaches the enclosing coroutine after the item is
        // restored.
        throw ignored
    }
}
