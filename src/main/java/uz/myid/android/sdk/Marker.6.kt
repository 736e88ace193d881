package uz.myid.android.sdk

/**
 * An interface with no members, so any class can implement it without adding anything.
 */
interface Marker
