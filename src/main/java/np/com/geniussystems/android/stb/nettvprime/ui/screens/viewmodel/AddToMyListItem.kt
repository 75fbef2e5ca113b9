/*
 * Adds an item to the my-list before the wishlist backend confirms it. The item is appended to the
 * caller's list and published first, then removed again if the backend call fails or the coroutine
 * is cancelled.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import java.util.concurrent.CancellationException

import np.com.geniussystems.android.stb.nettvprime.data.model.my_list.MyListModel
import np.com.geniussystems.android.stb.nettvprime.data.model.my_list.mappedToAddWishListParams

internal suspend fun addToMyListItem(
    viewModel: SyvoBexViewModel,
    updatedMyList: MutableList<MyListModel>,
    item: MyListModel,
    onMessageReceived: (String) -> Unit
) {
    try {
        updatedMyList.add(item)
        updateMyListFor(
            viewModel = viewModel,
            updatedItems = updatedMyList
        )
        viewModel.wishlistUseCase.addToWishlist(item.mappedToAddWishListParams()).onFailure {
            // Rollback optimistic insert if backend call fails
            updateMyListItemFor(
                viewModel = viewModel,
                myListItem = item,
                updatedMyList = updatedMyList,
                operation = "remove"
            )
            // A null failure message is passed on as the text "null", because toString() is called
            // on it.
            onMessageReceived(it.message.toString())
        }
    } catch (ignored: CancellationException) {
        updateMyListItemFor(
            viewModel = viewModel,
            myListItem = item,
            updatedMyList = updatedMyList,
            operation = "remove"
        )
        // Rethrowing after the rollback lets cancellation keep propagating to the enclosing
        // coroutine.
        throw ignored
    }
}
