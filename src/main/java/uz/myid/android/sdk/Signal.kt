package uz.myid.android.sdk

/**
 * What a result channel signals its waiters with.
 */
interface Signal
