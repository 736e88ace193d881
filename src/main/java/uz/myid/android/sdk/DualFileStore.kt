package uz.myid.android.sdk

import java.io.File

/**
 * File store over a primary and a backup file, with all behaviour from FileSystemException.
 */
class DualFileStore(
    storedFile: File,
    backupFile: File,
    syntheticElementId: String
) : FileSystemException(storedFile, backupFile, syntheticElementId)
