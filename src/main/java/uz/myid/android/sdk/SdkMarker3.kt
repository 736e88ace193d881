package uz.myid.android.sdk

/**
 * Marker type with no members; it matters only where it is checked or used as a bound.
 */
interface SdkMarker3
