package uz.myid.android.sdk

/**
 * Marker interface.
 */
interface UiMarker3
