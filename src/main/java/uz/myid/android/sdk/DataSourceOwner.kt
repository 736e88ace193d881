package uz.myid.android.sdk

/**
 * Owns the data source that a screen reads.
 */
interface DataSourceOwner
