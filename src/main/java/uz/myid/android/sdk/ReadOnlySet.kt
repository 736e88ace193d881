package uz.myid.android.sdk

/**
 * Base class for read-only sets; equality and hash code follow the [Set] contract.
 */
public abstract class ReadOnlySet<E> : AbstractSet2<E>, Set<E> {

    public constructor() : super(0)

    public constructor(i: Int) : super(0)

    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Set<*>) {
            return false
        }
        // Equal sizes plus containsAll makes any Set with the same elements equal, whatever its
        // class, so hashCode must agree across implementations.
        return size == other.size && containsAll(other)
    }

    /**
     * Sums the hash codes of the elements, counting `null` as `0`.
     */
    final override fun hashCode(): Int {
        val iterator = iterator()
        var hashCode = 0
        while (iterator.hasNext()) {
            val nextElement = iterator.next()
            // Summing keeps the hash independent of iteration order, e.g. elements hashing 3 and 5
            // give 8 in either order; overflow wraps silently.
            hashCode += nextElement?.hashCode() ?: 0
        }
        return hashCode
    }

    override fun iterator(): Iterator<E> = throw UnsupportedOperationException("Operation is not supported for read-only collection")

    public companion object
}
