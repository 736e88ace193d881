/*
 * Closeable byte-source contract that reads bytes into an okio Buffer, with a Timeout.
 */
package uz.myid.android.sdk

import java.io.Closeable
import java.io.IOException
import okio.Buffer

interface ByteSource : Closeable {
    fun timeout(): Timeout

    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long
}
