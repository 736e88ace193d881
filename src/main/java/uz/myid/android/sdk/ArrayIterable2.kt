/*
 * Exposes an array's elements, in order, as a Sequence.
 */
package uz.myid.android.sdk

class ArrayIterable2(val array: Array<Any?>) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = array.iterator()
}
