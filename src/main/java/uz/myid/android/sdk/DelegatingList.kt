/*
 * Base for mutable lists built on java.util.AbstractList, where subclasses supply size and
 * removeAt.
 */
package uz.myid.android.sdk

abstract class DelegatingList<E> : java.util.AbstractList<E>(), MutableList<E> {

    abstract override val size: Int

    abstract override fun removeAt(index: Int): E
}
