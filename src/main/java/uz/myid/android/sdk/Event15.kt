package uz.myid.android.sdk

/**
 * An event that an [EventListener2] takes.
 */
interface Event15
