/*
 * Buffers booleans in a growable array; build returns a copy trimmed to size.
 */
package uz.myid.android.sdk

internal class BooleanArrayBuilder : PrimitiveArrayBuilder<BooleanArray>() {
    lateinit var elements: BooleanArray

    override var size: Int = 0

    override fun build(): BooleanArray = elements.copyOf(size)

    override fun setCapacity(capacity: Int) {
        if (elements.size < capacity) {
            // At least doubles: capacity 5 over 4 elements yields 8.
            elements = elements.copyOf(capacity.coerceAtLeast(elements.size * 2))
        }
    }
}
