package utils

/** A time component on two digits: 5 gives "05", 12 gives "12". */
fun formatTwoDigits(value: Int): String = value.toString().padStart(2, '0')
