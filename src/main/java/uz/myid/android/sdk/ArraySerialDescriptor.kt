/*
 * An array collection descriptor whose serial name is kotlin.Array.
 */
package uz.myid.android.sdk

class ArraySerialDescriptor(mm: SerialDescriptor) : CollectionSerialDescriptor(mm) {
    override fun serialName(): String = "kotlin.Array"
}
