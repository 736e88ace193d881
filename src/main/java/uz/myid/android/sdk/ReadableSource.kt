/*
 * Closeable byte source whose read takes an okio Buffer sink and a byte count.
 */
package uz.myid.android.sdk

import okio.Buffer

interface ReadableSource : AutoCloseable {
    fun read(sink: Buffer, byteCount: Long): Long

}
