package uz.myid.android.sdk

/**
 * The local values that a resolver builds its value from.
 */
interface LocalValueMap
