/*
 * Wraps an Iterable as a Sequence, taking a fresh iterator from it on every iteration.
 */
package uz.myid.android.sdk

class IterableSequence(private val iterable: Iterable<Any>) : Sequence<Any> {
    override fun iterator(): Iterator<Any> = iterable.iterator()
}
