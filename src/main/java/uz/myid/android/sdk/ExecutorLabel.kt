package uz.myid.android.sdk

/**
 * What the store of an executor reports once.
 */
interface ExecutorLabel
