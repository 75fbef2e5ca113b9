/*
 * Holds two nullable strings; as a plain class, it compares by identity.
 */
package app.pairs

class NamePair(
    val first: String?,
    val second: String?,
)
