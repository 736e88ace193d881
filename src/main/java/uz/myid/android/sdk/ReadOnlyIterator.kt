/*
 * An Iterator whose hasNext and next always throw NullPointerException.
 */
package uz.myid.android.sdk

class ReadOnlyIterator<out E> : Iterator<E> {
    override operator fun hasNext(): Boolean = throw NullPointerException()
    override operator fun next(): E = throw NullPointerException()
}
