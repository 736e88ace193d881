/*
 * Declares a keyed disk cache of snapshots and editors, plus a builder that sizes it. The builder
 * takes a fraction of the directory's volume, clamps it between fixed bounds, and hands it with
 * the system file system and IO dispatcher to the cache.
 */
package uz.myid.android.sdk

import android.os.StatFs
import java.io.Closeable
import java.io.IOException

interface DiskCache {

    val fileSystem: FileSystem

    @Throws(IOException::class)
    fun openSnapshot(key: String): RealDiskCache.RealSnapshot?

    @Throws(IOException::class)
    fun openEditor(key: String): RealDiskCache.RealEditor?

    interface Snapshot : Closeable {

        val metadata: EntryFilter

        val data: EntryFilter

        @Throws(IOException::class)
        fun edit(): RealDiskCache.RealEditor?
    }

    class Builder {
        var directory: EntryFilter? = null

        val ioDispatcher: AbstractFileSystem = FileSystem.SYSTEM

        val maxSizePercent: Double = 0.02

        fun build(): RealDiskCache {
            val directory = directory ?: error("directory == null")
            // Example: 0.02 of a 64 GiB volume is about 1.28 GiB, clamped to the 250 MiB maximum;
            // any failure falls back to the 10 MiB minimum, and a non-positive fraction gives 0.
            val maxSize = (if (maxSizePercent > 0) {
                try {
                    // The directory is created first, since StatFs needs an existing path.
                    val stats = StatFs(directory.toFile().apply { mkdir() }.absolutePath)
                    val size = maxSizePercent * stats.blockCountLong * stats.blockSizeLong
                    size.toLong().coerceIn(minimumSize, maximumSize)
                } catch (e: Exception) {
                    minimumSize
                }
            } else 0L)
            return RealDiskCache(
                maxSize = maxSize,
                directory = directory,
                fileSystem = ioDispatcher,
                cacheScope = cacheScope
            )
        }

        val cacheScope: DispatcherProvider = DispatcherProvider.IO
        val minimumSize: Long = MINIMUM_MAX_SIZE
        val maximumSize: Long = MAXIMUM_MAX_SIZE

        companion object {
            private const val MINIMUM_MAX_SIZE: Long = 10L * 1024 * 1024
            private const val MAXIMUM_MAX_SIZE: Long = 250L * 1024 * 1024
        }
    }
}
