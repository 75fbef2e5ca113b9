/*
 * Joins a list's elements into one string, with a separator between elements and a prefix and
 * postfix around the whole result. joinToString creates a StringBuilder and hands it to joinTo,
 * which walks the list by index and passes each kept element to appendElement for conversion. A
 * non-negative limit caps how many elements are written, and the truncated marker is added once
 * that cap is passed.
 */
package util


/**
 * Appends [element] through [transform] when given, otherwise as text.
 */
private fun <T> appendElement(appendable: Appendable, element: T, transform: Function1<in T, out CharSequence>?) {
    when {
        transform != null -> appendable.append(transform.invoke(element))
        element is CharSequence? -> appendable.append(element)
        element is Char -> appendable.append(element)
        else -> appendable.append(element.toString())
    }
}

private fun <T, A : Appendable> joinTo(collection: List<T>, buffer: A,
                                      separator: CharSequence, prefix: CharSequence, postfix: CharSequence,
                                      limit: Int, truncated: CharSequence,
                                      transform: Function1<in T, out CharSequence>?): A {
    buffer.append(prefix)
    var count = 0
    for (index in collection.indices) {
        val element = collection[index]
        // The separator is appended before the limit check, so limit 2 on [a, b, c] gives "a, b,
        // ...", with a separator before the marker.
        if (++count > 1) buffer.append(separator)
        if (limit < 0 || count <= limit)
            appendElement(buffer, element, transform)
        else break
    }
    if (limit >= 0 && count > limit) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

fun <T> joinToString(collection: List<T>,
                     separator: CharSequence = ", ",
                     prefix: CharSequence = "",
                     postfix: CharSequence = "",
                     limit: Int = -1,
                     truncated: CharSequence = "...",
                     transform: Function1<in T, out CharSequence>? = null): String
        = joinTo(collection, StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
