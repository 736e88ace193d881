package uz.myid.android.sdk

/**
 * Empty tag type with no members.
 */
interface Marker
