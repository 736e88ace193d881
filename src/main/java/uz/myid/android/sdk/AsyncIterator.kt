/*
 * Iteration contract whose hasNext may suspend, while next returns the following element without
 * suspending.
 */
package uz.myid.android.sdk

public interface AsyncIterator<out E> {

    public abstract suspend fun hasNext(): Boolean
    public abstract operator fun next(): E
}
