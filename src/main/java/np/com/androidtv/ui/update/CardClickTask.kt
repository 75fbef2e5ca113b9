/*
 * Opens a clicked card through the fragment's event handler, passing its ads models along.
 */
package np.com.androidtv.ui.update

import np.com.androidtv.utils.Card

internal class CardClickTask(
    private val card: Card,
    private val position: Int?,
    private val fragment: NewDesignFragment,
) {
    suspend fun execute(): Unit {
        fragment.eventHandler.openItemAsync(
            fragment.requireContext(),
            card,
            position ?: 0,
            fragment.adsModels
        )
        return Unit
    }
}
