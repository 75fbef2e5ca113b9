package hierarchy

import android.content.Context
import presenters.ImageCardPresenter

/**
 * Info cards of a show's header rows; the style given makes them small (left column) or big
 * (right column).
 */
class HierarchyInfoCardPresenter(context: Context, style: Int) : ImageCardPresenter(context, style)
