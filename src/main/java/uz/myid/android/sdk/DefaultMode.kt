/*
 * Singleton that equals any DefaultMode, with a constant hash and "Default" as its text.
 */
package uz.myid.android.sdk

object DefaultMode {
    override fun equals(other: Any?): Boolean {
        return this === other || other is DefaultMode
    }

    override fun hashCode(): Int {
        return -944073737
    }

    override fun toString(): String {
        return "Default"
    }
}
