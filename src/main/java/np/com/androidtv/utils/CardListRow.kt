package np.com.androidtv.utils

/**
 * The movie and show pages name CardRowViewHolder (a ListRow carrying its CardRow) CardListRow.
 */
typealias CardListRow = CardRowViewHolder
