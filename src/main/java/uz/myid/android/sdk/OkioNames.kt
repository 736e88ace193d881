package uz.myid.android.sdk

/** Shrunk names of okio's classes in this package. */
typealias Timeout = okio.Timeout
