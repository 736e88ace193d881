package uz.myid.android.sdk

/**
 * The state of the store.
 */
interface Store2State
