package uz.myid.android.sdk

/**
 * Collects the items of type [T] that a source gives.
 */
interface ItemCollector<T>
