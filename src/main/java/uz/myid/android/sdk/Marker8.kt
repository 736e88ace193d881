package uz.myid.android.sdk

/**
 * Marker interface.
 */
interface Marker8
