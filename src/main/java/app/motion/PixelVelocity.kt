/*
 * Packs two Float components into one Long. The raw IEEE bits of x sit in the high 32 bits and
 * those of y in the low 32 bits. copy, plus and minus all unpack both halves, work on each
 * component, and repack the result.
 */
package app.motion

inline class PixelVelocity(private val packedValue: Long) {

    // Horizontal component, stored in the high 32 bits
    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    // Vertical component, stored in the low 32 bits
    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    fun copy(
        x: Float = Float.fromBits((packedValue shr 32).toInt()),
        y: Float = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
    ): PixelVelocity =
        PixelVelocity((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))

    /**
     * Subtracts each component separately.
     */
    operator fun minus(other: PixelVelocity): PixelVelocity {
        val dx = Float.fromBits((packedValue shr 32).toInt()) - Float.fromBits((other.packedValue shr 32).toInt())
        val dy = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()) - Float.fromBits((other.packedValue and 0xFFFFFFFFL).toInt())
        return PixelVelocity((dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    operator fun plus(other: PixelVelocity): PixelVelocity {
        val dx = Float.fromBits((packedValue shr 32).toInt()) + Float.fromBits((other.packedValue shr 32).toInt())
        val dy = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()) + Float.fromBits((other.packedValue and 0xFFFFFFFFL).toInt())
        return PixelVelocity((dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    override fun toString(): String = "($x, $y) px/sec"

    companion object {
        /**
         * The raw bits of 0f are all zero, so 0L unpacks to x = 0f and y = 0f.
         */
        val Zero = PixelVelocity(0L)
    }
}
