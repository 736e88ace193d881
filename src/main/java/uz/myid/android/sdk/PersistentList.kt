/*
 * List contract whose mutators each return a PersistentList rather than Unit or Boolean, with
 * builder() giving a PersistentListBuilder. @UnsafeVariance lets the covariant E appear in
 * parameter positions.
 */
package uz.myid.android.sdk

interface PersistentList<out E> : ReadOnlyList<E>, Collection<E>, IterableMarker {
    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>
    fun add(element: @UnsafeVariance E): PersistentList<E>
    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>
    fun builder(): PersistentListBuilder<E>

    fun removeAll(predicate: (E) -> Boolean): PersistentList<E>
    fun remove(element: @UnsafeVariance E): PersistentList<E>
    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>
    fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun removeAt(index: Int): PersistentList<E>
}
