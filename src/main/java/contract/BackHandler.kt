package contract

/**
 * A screen that may refuse the back press; the login host pops its back stack only when allowed.
 */
interface BackHandler {
    fun allowBackPress(): Boolean
}
