package uz.myid.android.sdk

/**
 * Gives out events.
 */
interface EventSource
