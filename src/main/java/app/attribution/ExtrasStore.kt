package app.attribution

/**
 * The caller picks E in getExtra, so the interface itself never checks the stored value against
 * that type.
 */
interface ExtrasStore {
    val extras: Map<String?, Any?>

    fun setExtras(@Suppress("unused") extras: Map<String?, Any?>)

    /**
     * Returns the extra data stored under the given key.
     *
     * @param key The key for extra data to return.
     */
    fun <E> getExtra(@Suppress("unused") key: String?): E

    /**
     * Stores extra data under the given key.
     *
     * @param key The key for extra data to associate.
     * @param value The extra value to associate.
     */
    fun <E> putExtra(@Suppress("unused") key: String?, @Suppress("unused") value: E)
}
