package uz.myid.android.sdk

/**
 * Marker interface with no members; it adds no behaviour to the types that implement it.
 */
interface OperationDayMarker
