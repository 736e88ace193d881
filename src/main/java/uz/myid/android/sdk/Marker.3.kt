package uz.myid.android.sdk

/**
 * Empty interface; implementing it adds no members.
 */
interface Marker
