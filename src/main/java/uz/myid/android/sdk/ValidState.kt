/*
 * Singleton state equal to any ValidState reference, with a fixed hash and the text Valid.
 */
package uz.myid.android.sdk

object ValidState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidState) return false
        return true
    }

    override fun hashCode(): Int = -1393745508

    override fun toString(): String = "Valid"
}
