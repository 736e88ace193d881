package uz.myid.android.sdk

import java.io.File

/**
 * File store over a primary and a backup file, with all behaviour from FileStoreBase.
 */
class DualFileStore(
    storedFile: File,
    backupFile: File,
    syntheticElementId: String
) : FileStoreBase(storedFile, backupFile, syntheticElementId)
