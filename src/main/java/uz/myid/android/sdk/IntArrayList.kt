/*
 * Base for an int list whose live items are the first size slots of values; equality, hashing and
 * printing skip the rest.
 */
package uz.myid.android.sdk

public abstract class IntArrayList {
    /**
     * Must be set before toString or any non-empty read, or lateinit access throws.
     */
    public lateinit var values: IntArray
    public var size: Int = 0

    public operator fun get(index: Int): Int {
        return if (index < 0 || index >= size) throw IndexOutOfBoundsException("Index $index must be in 0..${size - 1}") else values[index]
    }

    override fun equals(other: Any?): Boolean {
        return if (other is IntArrayList && other.size == this.size) {
            for (i in 0..<size) {
                if (values[i] != other.values[i]) return false
            }
            true
        }
        else false
    }

    override fun hashCode(): Int {
        var hash = 0
        for (i in 0..<size) {
            // Sums 31 times each element, so [1, 2] and [2, 1] both hash to 93.
            hash += 31 * this[i]
        }
        return hash
    }

    override fun toString(): String {
        return values.take(size).joinToString(prefix = "[", postfix = "]", separator = ", ")
    }
}
