package app.ui

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector

/**
 * The app drawer's grid adapter: the cards in grid order, each shown by the presenter the selector
 * picks for it.
 */
class StableIdPresenter(presenterSelector: PresenterSelector) : ArrayObjectAdapter(presenterSelector)
