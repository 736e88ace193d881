/*
 * Base type whose subclasses report a number of items through count.
 */
package uz.myid.android.sdk

abstract class ItemCounter {
    abstract val count: Int
}
