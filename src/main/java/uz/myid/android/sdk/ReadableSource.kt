package uz.myid.android.sdk

/**
 * A closeable byte source; read takes at most byteCount bytes into the sink and returns a Long
 * count.
 */
interface ReadableSource : AutoCloseable {
    fun read(sink: DataBuffer, byteCount: Long): Long

}
