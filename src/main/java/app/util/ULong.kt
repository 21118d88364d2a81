/*
 * Wraps a raw Long whose ordering and text treat it as unsigned.
 */
package app.util

inline class ULong(private val data: Long) : Comparable<ULong> {

    override operator fun compareTo(other: ULong) = compareUnsigned(data, other.data)

    override fun toString() = toStringUnsigned(data)

    companion object
}
