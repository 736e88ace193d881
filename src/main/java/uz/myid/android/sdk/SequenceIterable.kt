/*
 * Adapts a Sequence to Iterable. Each iterator() call asks the sequence for a new iterator, so a
 * one-shot sequence allows only one pass.
 */
package uz.myid.android.sdk

class SequenceIterable<T>(val sequence: Sequence<T>) : Iterable<T> {
    override fun iterator(): Iterator<T> = sequence.iterator()
}
