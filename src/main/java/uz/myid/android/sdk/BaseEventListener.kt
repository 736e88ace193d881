package uz.myid.android.sdk

/**
 * Base of the listeners that take events.
 */
interface BaseEventListener
