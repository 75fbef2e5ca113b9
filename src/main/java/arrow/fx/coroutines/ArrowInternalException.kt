package arrow.fx.coroutines

import app.types.Marker

/**
 * Exception raised in arrow-kt when an internal error occurs.
 * Please let us know when you encounter this exception and create a ticket at the repo.
 */
@Marker
class ArrowInternalException(
  override val message: String = "Arrow-kt internal error. Please let us know and create a ticket at https://github.com/arrow-kt/arrow/issues/new/choose"
): RuntimeException(message)
