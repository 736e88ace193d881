package uz.myid.android.sdk

/** The shrunk build's name for okio's byte buffer, the sink that a source reads into. */
typealias DataBuffer = okio.Buffer
