package uz.myid.android.sdk

/**
 * Empty marker interface.
 */
internal interface Marker19
