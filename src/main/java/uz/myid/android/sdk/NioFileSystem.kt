/*
 * Implements file moves and metadata lookups on top of java.nio.file. move performs a replacing
 * atomic move and turns NIO failures into java.io exceptions. getMetadata reads basic attributes
 * without following links and converts them into FileMetadata.
 */
package uz.myid.android.sdk

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

class NioFileSystem : AbstractFileSystem() {

    companion object {
        // A zero timestamp means the file system does not provide this value.
        @JvmStatic
        fun FileTime.toMillisOrNull(): Long? {
            return toMillis().takeUnless { it == 0L }
        }
    }

    @Throws(IOException::class)
    override fun move(source: EntryFilter, target: EntryFilter) {
        try {
            // With both options, an existing target is replaced and the move is not done as
            // copy-then-delete.
            Files.move(
                source.toNioPath(), target.toNioPath(),
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING,
            )
        } catch (e: NoSuchFileException) {
            // Callers see a missing source as FileNotFoundException, which keeps the NIO message.
            throw FileNotFoundException(e.message)
        } catch (e: UnsupportedOperationException) {
            throw IOException("atomic move not supported")
        }
    }

    @Throws(IOException::class)
    override fun getMetadata(path: EntryFilter): FileMetadata? {
        val nioPath = path.toNioPath()

        val attributes = try {
            // NOFOLLOW_LINKS describes a symlink itself, so isSymbolicLink can be true below.
            Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
        } catch (e: FileSystemException) {
            // Any file-system error, such as a missing path, yields null instead of throwing.
            return null
        }

        val symlinkTarget = if (attributes.isSymbolicLink) {
            // Only links are read, and the target is kept as stored, so it may be relative.
            Files.readSymbolicLink(nioPath)
        } else {
            null
        }

        return FileMetadata(
            isRegularFile = attributes.isRegularFile,
            isDirectory = attributes.isDirectory,
            symlinkTarget = symlinkTarget?.let { EntryFilter.parse(it.toString(), false) },
            size = attributes.size(),
            createdAtMillis = attributes.creationTime()?.toMillisOrNull(),
            lastModifiedAtMillis = attributes.lastModifiedTime()?.toMillisOrNull(),
            lastAccessedAtMillis = attributes.lastAccessTime()?.toMillisOrNull(),
        )
    }

    override fun toString(): String = "NioSystemFileSystem"
}
