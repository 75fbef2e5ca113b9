/*
 * A ListRow that also carries a nullable CardRow; its presenter and viewHolder arguments become
 * the row's header and adapter.
 */
package np.com.androidtv.utils

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

class CardRowViewHolder(presenter: HeaderItem?, viewHolder: ObjectAdapter?, val cardRow: CardRow?) : ListRow(presenter, viewHolder)
