/*
 * Holds three ints that are compared by value; first and third can be reassigned, while second is
 * fixed.
 */
package uz.myid.android.sdk

class IntTriple(
    var first: Int,
    val second: Int,
    var third: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is IntTriple) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return third == other.third
    }

    /**
     * Mixes the fields with the multiplier 31, so (1, 2, 3) gives 31 * (31 + 2) + 3 = 1026.
     */
    override fun hashCode(): Int = 31 * (31 * first + second) + third

    override fun toString(): String = "$first/$second/$third"
}
