/*
 * A Sequence that also returns a sequence for a given window size.
 */
package uz.myid.android.sdk

public interface WindowedSequence<T> : Sequence<T> {

    public fun window(size: Int): Sequence<T>
    
}
