package app.util

fun compareUnsigned(a: Long, b: Long): Int {
    // Flipping the sign bit maps unsigned order onto signed order; -1, the unsigned maximum,
    // becomes Long.MAX_VALUE.
    return (a xor Long.MIN_VALUE).compareTo(b xor Long.MIN_VALUE)
}

fun toDouble(value: Long): Double {
    // The top 53 bits convert exactly, so rounding happens only once, when the low 11 bits are
    // added.
    return ((value ushr 11).toDouble() * 2048.0) + ((value and 2047L).toDouble())
}

fun toStringUnsigned(value: Long): String {
    return toStringRadix(value, 10)
}

fun toStringRadix(value: Long, radix: Int): String {
    if (value >= 0) {
        return value.toString(radix)
    }

    // The sign bit is set: split off the last digit so both parts fit in a signed Long
    val divisor = radix.toLong()
    // ushr makes the dividend non-negative; the doubled quotient may be one short, e.g. -1 gives
    // ...160 remainder 15, corrected to ...161 remainder 5.
    var quotient = ((value ushr 1) / divisor) shl 1
    var remainder = value - quotient * divisor

    if (remainder >= divisor) {
        remainder -= divisor
        quotient += 1
    }

    return quotient.toString(radix) + remainder.toString(radix)
}
