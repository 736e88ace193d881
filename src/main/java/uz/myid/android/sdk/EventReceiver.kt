package uz.myid.android.sdk

/**
 * Takes events in.
 */
interface EventReceiver
