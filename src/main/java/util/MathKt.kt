package util

/**
 * Calculates linear interpolation.
 */
fun lerp(min:Float, max:Float, x:Float):Float {
    return x * max + (1 - x) * min
}

/**
 * Calculates linear interpolation.
 */
fun lerp(min:Int, max:Int, x:Float):Int {
    // Rounds half up: lerp(0, 10, 0.25f) gives 0 + round(2.5) = 3.
    return min + Math.round((max - min).toDouble() * x).toInt()
}

/**
 * Approximates the cube root from a bit-level first guess refined by two Newton steps.
 */
fun cbrt(x:Float):Float {
    val ibits = x.toRawBits()
    val imagic = 709952852 + ((ibits.toLong() and 0x1FFFFFFFFL) / 3).toInt()
    var w = Float.fromBits(imagic)
    // Newton step for w³ = x: w − (w³ − x) / (3w²).
    w -= (w - x / (w * w)) * 0.33333334f
    w -= (w - x / (w * w)) * 0.33333334f
    return w
}
