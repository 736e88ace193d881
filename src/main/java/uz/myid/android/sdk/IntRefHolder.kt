/*
 * Mutable boxed Int; toString shows the value and a hexadecimal hash code.
 */
package uz.myid.android.sdk

public class IntRefHolder(
    public var element: Int = 0
) {
    override fun toString(): String = "IntRef(element = $element)@${hashCode().toString(16)}"
}
