/*
 * Empty card type that adds only the Serializable marker to Card.
 */
package np.com.androidtv.ui.tvShows.cards.models

import java.io.Serializable
import np.com.androidtv.utils.Card

class ItemCard : Card(), Serializable {}
