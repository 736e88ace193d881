package uz.myid.android.sdk

/**
 * What the store reports once.
 */
interface Store2Effect
