package uz.myid.android.sdk

/**
 * Owns the named tasks that it runs.
 */
interface TaskOwner
