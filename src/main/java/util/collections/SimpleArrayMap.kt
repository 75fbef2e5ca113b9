package util.collections

class SimpleArrayMap<K, V> {
    private var hashes: IntArray? = null
    private var entries: Array<Any?>? = null
    private var size: Int = 0

    constructor(initialCapacity: Int = 0) {
        // Parallel storage: hashes[i] is the hash of the key at entries[2i], and its value sits at
        // entries[2i+1]. A capacity of 0 uses the shared empty arrays, so no allocation happens
        // until the first put.
        hashes = if (initialCapacity == 0) {
            EMPTY_INTS
        } else {
            IntArray(initialCapacity)
        }
        this.entries = if (initialCapacity == 0) {
            EMPTY_OBJECTS
        } else {
            arrayOfNulls(initialCapacity shl 1)
        }
        this.size = 0
    }

    fun containsKey2(key: K): Boolean {
        val index = indexOfKeyOrNull(key)
        return index >= 0
    }

    fun get2(key: K): V? {
        val index = indexOfKeyOrNull(key)
        return if (index >= 0) valueAt(index) else null
    }

    protected fun indexOfKey(key: Any, hash: Int): Int {
        val N = size

        // Important fast case: if nothing is in here, nothing to look for.
        if (N == 0) {
            return -1
        }

        // hashes holds the first N entries sorted by hash. A negative result means no key has this
        // hash.
        var index = binarySearch(hashes!!, N, hash)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (key == entries!![index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var end: Int
        end = index + 1
        while (end < N && hashes!![end] == hash) {
            if (key == entries!![end shl 1]) return end
            end++
        }

        // Search for a matching key before the index.
        index--
        while (index >= 0 && hashes!![index] == hash) {
            if (key == entries!![index shl 1]) {
                return index
            }
            index--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go, at the end of the hash chain.
        return end.inv()
    }

    fun indexOfKeyOrNull(key: K?): Int {
        // A null key is stored with hash 0 and matched by identity with null, because it has no
        // hashCode().
        return if (key == null) indexOfNull() else indexOfKey(key, key.hashCode())
    }

    protected fun indexOfNull(): Int {
        val N = size

        // Important fast case: if nothing is in here, nothing to look for.
        if (N == 0) {
            return -1
        }

        var index = binarySearch(hashes!!, N, 0)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (null == entries!![index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var end: Int
        end = index + 1
        while (end < N && hashes!![end] == 0) {
            if (null == entries!![end shl 1]) return end
            end++
        }

        // Search for a matching key before the index.
        index--
        while (index >= 0 && hashes!![index] == 0) {
            if (null == entries!![index shl 1]) {
                return index
            }
            index--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go, at the end of the hash chain.
        return end.inv()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        try {
            if (other is SimpleArrayMap<*, *>) {
                if (size != other.size) {
                    return false
                }

                val that = other as SimpleArrayMap<K, V>
                for (i in 0 until size) {
                    val key = keyAt(i)
                    val mine = valueAt(i)
                    // A null value is ambiguous, since get2 also returns null for a missing key.
                    // containsKey2 tells the two cases apart. The Map branch below does the same.
                    val theirs = that.get2(key)
                    if (mine == null) {
                        if (theirs != null || !that.containsKey2(key)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
            } else if (other is Map<*, *>) {
                if (size != other.size) {
                    return false
                }

                val that = other as Map<Any?, Any?>?
                for (i in 0 until size) {
                    val key: K = keyAt(i)
                    val mine: V? = valueAt(i)
                    val theirs: Any? = that!!.get(key)
                    if (mine == null) {
                        if (theirs != null || !that.containsKey(key)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
            } else {
                return false
            }
        } catch (ignored: NullPointerException) {
            return false
        } catch (ignored: ClassCastException) {
            return false
        }
        return true
    }

    fun isEmpty(): Boolean {
        return size <= 0
    }

    fun keyAt(index: Int): K {
        return entries!![index shl 1] as K
    }

    fun put(key: K, value: V): V? {
        val osize = size

        val index: Int
        val hash: Int
        if (key == null) {
            hash = 0
            index = indexOfNull()
        } else {
            hash = key.hashCode()
            index = indexOfKey(key, hash)
        }

        if (index >= 0) {
            val savedValueIndex = (index shl 1) + 1
            val old = entries!![savedValueIndex]
            entries!![savedValueIndex] = value
            return old as V?
        }

        val logicalInsertIdx = index.inv()

        // Growth when full: fewer than 4 entries grows to 4, 4 to 7 grows to 8, and 8 or more
        // grows by half, so 8 becomes 12 and 12 becomes 18.
        if (osize >= hashes!!.size) {
            val n = when {
                osize >= 8 -> (osize shr 1) + osize
                osize >= 4 -> 8
                else -> 4
            }

            hashes = hashes!!.copyOf(n)
            entries = entries!!.copyOf(n shl 1)

            // size changing while the arrays were being copied means another caller modified the
            // map, so the insert is abandoned.
            if (osize != size) {
                throw java.util.ConcurrentModificationException()
            }
        }

        // This shifts the tail up by one slot (two in entries) to open a gap at the insert index
        // while keeping the hashes sorted.
        if (logicalInsertIdx < osize) {
            hashes!!.copyInto(
                    destination = hashes!!,
                    destinationOffset = logicalInsertIdx + 1,
                    startIndex = logicalInsertIdx,
                    endIndex = osize
            )
            val entryStart = logicalInsertIdx shl 1
            entries!!.copyInto(
                    destination = entries!!,
                    destinationOffset = entryStart + 2,
                    startIndex = entryStart,
                    endIndex = size shl 1
            )
        }

        if (osize == size) {
            if (logicalInsertIdx < hashes!!.size) {
                hashes!![logicalInsertIdx] = hash
                entries!![logicalInsertIdx shl 1] = key
                entries!![(logicalInsertIdx shl 1) + 1] = value
                size++
                return null
            }
        }

        throw java.util.ConcurrentModificationException()
    }

    override fun hashCode(): Int {
        val hashes = hashes
        val entries = entries!!
        var result = 0
        var i = 0
        var v = 1
        val s = size
        while (i < s) {
            val value = entries[v]
            val hash = hashes!![i]
            val hc = (value?.hashCode() ?: 0)
            // The result is the sum over entries of the value hash XOR the key hash, the same
            // formula Map.hashCode uses. It does not depend on order, and a null key or value
            // contributes 0.
            result += hc xor hash
            i++
            v += 2
        }
        return result
    }

    fun valueAt(index: Int): V? {
        return entries!![(index shl 1) + 1] as V?
    }

    override fun toString(): String {
        if (isEmpty()) {
            return "{}"
        }

        val buffer = StringBuilder(28 * size)
        buffer.append('{')
        for (i in 0 until size) {
            if (i > 0) {
                buffer.append(", ")
            }
            var key: Any? = keyAt(i)
            // A map that contains itself is printed as "(this Map)" so the printing does not
            // recurse forever.
            if (key !== this) {
                buffer.append(key)
            } else {
                buffer.append("(this Map)")
            }
            buffer.append('=')
            var value: Any? = valueAt(i)
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }
}
