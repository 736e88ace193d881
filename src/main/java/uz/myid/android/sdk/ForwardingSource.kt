/*
 * Wraps another ByteSource and passes reads, timeout and close straight to it, so subclasses can
 * override read or close to add behaviour around the delegate.
 */
package uz.myid.android.sdk

import okio.Buffer

abstract class ForwardingSource(
    val delegate: ByteSource,
) : ByteSource {

    override fun read(sink: Buffer, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    final override fun timeout(): Timeout = delegate.timeout()

    override fun close() = delegate.close()

    final override fun toString() = "${this::class.java.simpleName}($delegate)"
}
