/*
 * Wraps a RandomAccessFile for positioned reads; every method is synchronized, so one thread's
 * seek cannot move the pointer under another's read.
 */
package uz.myid.android.sdk

import java.io.RandomAccessFile

class RandomAccessFileSource(val file: RandomAccessFile) : FileHandleBase() {
    @Synchronized
    override fun close() {
        file.close()
    }

    @Synchronized
    override fun read(position: Long, buffer: ByteArray, offset: Int, byteCount: Int): Int {
        file.seek(position)
        var total = 0
        while (total < byteCount) {
            val count = file.read(buffer, offset + total, byteCount - total)
            // At end of file it returns -1 if nothing was read, else the partial count, e.g. 3 of
            // 10.
            if (count == -1) {
                return when (total) {
                    0 -> -1
                    else -> total
                }
            }
            total += count
        }

        return total
    }

    @Synchronized
    override fun length(): Long = file.length()
}
