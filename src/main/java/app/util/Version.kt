/*
 * A major.minor.patch version whose ordering, equality and hash all use one packed Int built at
 * construction.
 */
package app.util

class Version(private val major: Int, private val minor: Int, private val patch: Int) : Comparable<Version> {

    // major, minor and patch packed into one Int, one byte each
    private val packed = versionOf(major, minor, patch)

    private fun versionOf(major: Int, minor: Int, patch: Int): Int {
        // Each part must fit one byte so the fields cannot overlap; otherwise construction throws
        // IllegalArgumentException.
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }

        // For example, 1.2.3 packs to 65536 + 512 + 3 = 66051.
        return (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Packed values lie in 0..16777215, so this subtraction cannot overflow.
     */
    override fun compareTo(other: Version) = packed - other.packed

    override fun equals(other: Any?) = (other as? Version)?.packed == packed

    override fun hashCode() = packed

    override fun toString() = "$major.$minor.$patch"

    companion object {

        @JvmField
        val CURRENT: Version = CurrentVersion.get()
    }
}
