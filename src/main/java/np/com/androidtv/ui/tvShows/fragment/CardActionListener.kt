/*
 * Callback receiving a card's content type, slug, title and extra text.
 */
package np.com.androidtv.ui.tvShows.fragment

interface CardActionListener {
    fun onCardAction(contentType: String?, slug: String?, title: String?, extraText: String?)
}
