package uz.myid.android.sdk

/**
 * What the store of an executor is asked to do.
 */
interface ExecutorIntent
