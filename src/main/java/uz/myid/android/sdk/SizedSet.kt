/*
 * Lets subclasses of AbstractSet report their size through count(), which each read of the final
 * size property calls.
 */
package uz.myid.android.sdk

import java.util.AbstractSet

abstract class SizedSet<E> : AbstractSet<E>() {
    final override val size: Int
        get() = count()

    abstract fun count(): Int
}
