package app.stats

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

/**
 * Rounds half up to the given number of decimal places; null for a value that is not a finite
 * number.
 */
fun roundDouble(value: Double, places: Int): Double? =
    if (value.isNaN() || value.isInfinite()) null
    else BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toDouble()

/**
 * A byte count as text with one decimal: powers of 1000 and kB, MB ... when si is true, powers of
 * 1024 and KiB, MiB ... otherwise. 48000 gives "48.0 kB".
 */
fun humanReadableByteCountSI(bytes: Long, si: Boolean): String {
    val unit = if (si) 1000 else 1024
    if (bytes < unit) return "$bytes B"
    val exp = (ln(bytes.toDouble()) / ln(unit.toDouble())).toInt()
    val prefix = (if (si) "kMGTPE" else "KMGTPE")[exp - 1] + if (si) "" else "i"
    return String.format(Locale.US, "%.1f %sB", bytes / unit.toDouble().pow(exp), prefix)
}
