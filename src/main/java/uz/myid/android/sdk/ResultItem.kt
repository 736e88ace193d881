package uz.myid.android.sdk

/**
 * One item of the results that a result consumer takes.
 */
interface ResultItem
