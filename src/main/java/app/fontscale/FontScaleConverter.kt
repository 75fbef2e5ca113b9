/*
 * Converts between sp and dp through a piecewise-linear table in which fromSpValues and toDpValues
 * are parallel arrays. toDp and toSp both call interpolate, with the two arrays swapped. Because
 * Arrays.binarySearch is used, the source array of each direction must be sorted ascending. Sign
 * is handled by looking up the absolute value and applying the sign afterwards. Equality and
 * hashing compare array contents, not array identity.
 */
package app.fontscale

import java.util.Arrays
import kotlin.math.abs

class FontScaleConverter(private val fromSpValues: FloatArray, private val toDpValues: FloatArray) : ScaleConverter {
    init {
        // Rejects arrays of unequal length and empty arrays, so index 0 and the last index always
        // exist.
        require(!(fromSpValues.size != toDpValues.size || fromSpValues.isEmpty())) { "Array lengths must match and be nonzero" }
    }

    override fun toSp(dp: Float): Float {
        return interpolate(dp, toDpValues, fromSpValues)
    }

    override fun toDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, toDpValues)
    }

    private fun interpolate(value: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
        val result: Float
        val absValue = abs(value)
        val signum = Math.signum(value)
        // A hit returns its index; a miss returns -(insertionPoint) - 1. With source [10, 20], the
        // value 20 gives 1 and the value 15 gives -2.
        val binarySearch = Arrays.binarySearch(sourceValues, absValue)
        if (binarySearch >= 0) {
            result = targetValues[binarySearch]
        } else {
            val insertionPoint = -(binarySearch + 1)
            // True only when insertionPoint equals size, so the value is above the last entry.
            // With [10, 20] and target [10, 30], toDp(25) returns 25 * (30 / 20) = 37.5.
            if (insertionPoint - 1 >= sourceValues.size - 1) {
                // Beyond the table: scale by the ratio of the last entries
                val lastSource = sourceValues[sourceValues.size - 1]
                val lastTarget = targetValues[sourceValues.size - 1]
                // Guards the ratio against division by zero.
                if (lastSource == 0.0f) {
                    return 0f
                }
                // Uses the signed value and returns directly, so the final signum multiply is
                // skipped.
                return value * (lastTarget / lastSource)
            } else {
                val lowerIndex = insertionPoint - 1
                val startSource: Float
                val endSource: Float
                val startTarget: Float
                val endTarget: Float
                // An insertionPoint of 0 means the value is below the first entry, so 0 to the
                // first pair forms the lower bracket.
                if (lowerIndex == -1) {
                    // Below the first entry: interpolate from zero
                    startSource = 0f
                    endSource = sourceValues[0]
                    startTarget = 0f
                    endTarget = targetValues[0]
                } else {
                    startSource = sourceValues[lowerIndex]
                    endSource = sourceValues[insertionPoint]
                    startTarget = targetValues[lowerIndex]
                    endTarget = targetValues[insertionPoint]
                }
                result = MathUtils.lerp(startTarget, endTarget, startSource, endSource, absValue)
            }
        }
        // Math.signum(0) is 0, so an input of 0 always yields 0.
        return result * signum
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is FontScaleConverter) {
            return false
        }
        val fontScaleConverter = obj
        return (Arrays.equals(fromSpValues, fontScaleConverter.fromSpValues)
                && Arrays.equals(toDpValues, fontScaleConverter.toDpValues))
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(fromSpValues) * 31 + Arrays.hashCode(toDpValues)
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + Arrays.toString(fromSpValues) +
                ", toDpValues=" + Arrays.toString(toDpValues) +
                '}'
    }
}
