package uz.myid.android.sdk

/**
 * One change of a value of type [T], as a listener gets it.
 */
interface ValueUpdate<out T>
