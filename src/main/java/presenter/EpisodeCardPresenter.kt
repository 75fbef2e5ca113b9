package presenter

import android.content.Context
import presenters.ImageCardPresenter

/**
 * Episode cards of a show's season rows and episode grid: an image card with the episode's title,
 * description and still.
 */
class EpisodeCardPresenter(context: Context) : ImageCardPresenter(context)
