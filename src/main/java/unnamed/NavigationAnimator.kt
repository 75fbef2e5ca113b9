package unnamed

/**
 * Animation settings for moving through a guided step's items: the direction (1 = down), whether
 * the move wraps round at the ends, the step's duration in milliseconds, and the mode set after
 * construction. SessionFragment builds one when its view is created.
 */
class NavigationAnimator(val direction: Int, val wrap: Boolean, val duration: Int) {
    var mode: Int = 0
        private set

    fun setMode(mode: Int) {
        this.mode = mode
    }
}
