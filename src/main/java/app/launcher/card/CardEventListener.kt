/*
 * Single callback through which AppCardPresenter reports OPEN and ADD_FAV menu choices for a
 * possibly null card.
 */
package app.launcher.card

import np.com.androidtv.ui.launcher.LauncherXAppCardViewPresenter
import np.com.androidtv.utils.Card

interface CardEventListener {
    fun onCardEvent(card: Card?, event: LauncherXAppCardViewPresenter.ContextualEvent)
}
