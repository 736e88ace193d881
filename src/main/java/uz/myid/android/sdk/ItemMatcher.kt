/*
 * Declares a contract for judging two items equivalent and for filling a LinkedItemSet. It also
 * defines that set, a read-only Collection whose mutators are plain methods. Every operation
 * delegates to an insertion-ordered set, so duplicates are dropped and iteration follows first
 * insertion.
 */
package uz.myid.android.sdk

interface ItemMatcher {
    fun areEquivalent(oldItem: Any?, newItem: Any?): Boolean
    fun fillFrom(items: LinkedItemSet)

    // Insertion-ordered collection backed by a LinkedHashSet; the size argument is not used
    class LinkedItemSet(capacity: Int) : Collection<Any?> {
        // Public JVM field, so callers can change the set directly and bypass these methods.
        @JvmField
        val items: MutableSet<Any?> = LinkedHashSet()

        override val size: Int
            get() = items.size

        override fun contains(element: Any?): Boolean = items.contains(element)

        override fun containsAll(elements: Collection<Any?>): Boolean = items.containsAll(elements)

        override fun isEmpty(): Boolean = items.isEmpty()

        override fun iterator(): Iterator<Any?> = items.iterator()

        // Returns false and leaves the order unchanged when an equal element, including null, is
        // already present.
        fun add(element: Any?): Boolean = items.add(element)

        fun clear() {
            items.clear()
        }

        fun remove(element: Any?): Boolean = items.remove(element)

        fun removeAll(elements: Collection<Any?>): Boolean = items.removeAll(elements)

        fun retainAll(elements: Collection<Any?>): Boolean = items.retainAll(elements)
    }
}
