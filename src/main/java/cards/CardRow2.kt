package cards

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

/**
 * A list row that keeps the card group it was built from.
 */
class CardRow2(header: HeaderItem?, adapter: ObjectAdapter, val cardGroup: CardGroup?) : ListRow(header, adapter)
