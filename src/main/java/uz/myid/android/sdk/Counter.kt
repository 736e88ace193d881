/*
 * Abstract holder of items and a mutable count, and increment adds one to any counter.
 */
package uz.myid.android.sdk

abstract class Counter<Array> {

    abstract val items: Array

    abstract var count: Int

    companion object {
        @JvmStatic
        fun increment(counter: Counter<*>) {
            counter.count += 1
        }
    }
}
