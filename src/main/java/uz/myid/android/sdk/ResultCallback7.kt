package uz.myid.android.sdk

/**
 * Takes the results that a paging source loads.
 */
interface ResultCallback7
