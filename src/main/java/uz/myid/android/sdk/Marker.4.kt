package uz.myid.android.sdk

/**
 * Empty marker interface with no members.
 */
interface Marker
