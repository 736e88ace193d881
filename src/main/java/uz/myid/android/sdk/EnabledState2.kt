/*
 * Singleton marker state: any EnabledState2 counts as equal, its hash code is fixed, and it prints
 * as Enabled.
 */
package uz.myid.android.sdk

object EnabledState2 {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EnabledState2) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = 29333464

    override fun toString(): String = "Enabled"
}
