/*
 * Backs Kotlin's Random with ThreadLocalRandom, fetched anew on each call so that every thread
 * draws from its own generator. The file-level suppression lets it extend the internal
 * AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.Random
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomProvider : AbstractPlatformRandom() {
    override fun nextInt(from: Int, until: Int): Int {
        return java.util.concurrent.ThreadLocalRandom.current().nextInt(from, until)
    }

    override val impl: Random
        get() = java.util.concurrent.ThreadLocalRandom.current()
}
