/*
 * Decides the device type by comparing the fixed string "dexTV", ignoring case, against "ATV" or
 * "GIEC".
 */
package app.device.util

fun isAtvDevice(): Boolean =
    "dexTV".equals("ATV", ignoreCase = true)

fun isGiecDevice(): Boolean =
    "dexTV".equals("GIEC", ignoreCase = true)
