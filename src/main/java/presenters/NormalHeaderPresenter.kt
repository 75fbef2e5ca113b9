package presenters

import androidx.leanback.widget.RowHeaderPresenter

/**
 * The header of a normal (non-divider) movie category row: leanback's header showing the category name.
 */
class NormalHeaderPresenter : RowHeaderPresenter()
