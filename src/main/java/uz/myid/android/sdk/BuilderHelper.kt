/*
 * Static helpers: one calls build on a MapKeySet's backing and returns MapKeySet.EMPTY instead of
 * the builder when the backing size is zero or less; the other wraps Collections.singleton.
 */
package uz.myid.android.sdk

import java.util.Collections

open class BuilderHelper() {

    constructor(flags: Int) : this()

    companion object {

        @JvmStatic
        fun normalize(builder: MapKeySet): MapKeySet {
            val backing = builder.backing
            backing.build()
            return if (backing.size <= 0) MapKeySet.EMPTY else builder
        }

        /**
         * Returns an immutable set containing only the specified element.
         */
        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> =
            Collections.singleton(element)
    }

}
