/*
 * Singleton marker whose instances are all equal and share one fixed hash code.
 */
package uz.myid.android.sdk

object NotLatin {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotLatin) return false
        return true
    }

    override fun hashCode(): Int = 222010393

    override fun toString(): String = "NotLatin"
}
