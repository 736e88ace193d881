/*
 * Wraps an in-memory ByteBuffer as an image fetch result: fetch copies the buffer into a
 * MemoryBuffer and returns it as a memory-sourced BufferImageSource. The factory builds one
 * fetcher for each buffer and options pair.
 */
package uz.myid.android.sdk

import java.nio.Buffer
import java.nio.ByteBuffer

class ByteBufferFetcher(
    val buffer: ByteBuffer,
    val factoryContext: ImageOptions,
) : ImageFetcher {

    override suspend fun fetch(): ImageFetchResult {
        // The copy runs inside use, so the caller's buffer is set back to position zero
        // afterwards.
        val source = buffer.use { MemoryBuffer().apply { write(it) } }
        return SourceFetchResult(
            BufferImageSource(source, CacheDirProvider(factoryContext.context), null),
            null,
            ImageDataSource.MEMORY
        )
    }

    class ByteBufferFetcherFactory() : ImageFetcher.Factory<ByteBuffer> {
        override fun create(data: ByteBuffer, options: ImageOptions): ImageFetcher = ByteBufferFetcher(data, options)
    }
}

/**
 * Calls [block] with this buffer and then resets its position to zero.
 */
private inline fun <R> ByteBuffer.use(block: (ByteBuffer) -> R): R {
    // The finally block resets the position even when block throws.
    try {
        return block(this)
    } finally {
        (this as Buffer).position(0)
    }
}
