/*
 * Receives the card that the user confirmed for deletion in showDeleteDialog.
 */
package np.com.androidtv.utils;

public interface DeleteCallback {
    void onDelete(Card card);
}
