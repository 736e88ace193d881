package uz.myid.android.sdk

/** Shrunk names of okio's classes in this package. */
typealias BufferSource = okio.Buffer
typealias IoTimeout = okio.Timeout
typealias Timeout = okio.Timeout
