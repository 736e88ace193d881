/*
 * Wraps an input-source code; equality and hash use only the code, and unknown codes print as
 * Error.
 */
package uz.myid.android.sdk

public class InputEventSource(val type: Int) {
    override fun equals(other: Any?): Boolean =
        other is InputEventSource && type == other.type

    override fun hashCode(): Int = type

    override fun toString(): String =
        when (type) {
            1 -> "Touch"
            2 -> "Keyboard"
            else -> "Error"
        }
}
