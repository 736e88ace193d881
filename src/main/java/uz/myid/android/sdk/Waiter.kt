package uz.myid.android.sdk

/**
 * Something that waits, posted as an event.
 */
interface Waiter
