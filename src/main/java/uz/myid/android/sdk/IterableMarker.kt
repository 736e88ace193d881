package uz.myid.android.sdk

/**
 * Marks a read-only collection type or its iterator.
 */
interface IterableMarker
