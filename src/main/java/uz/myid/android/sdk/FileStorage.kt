package uz.myid.android.sdk

import java.io.File

/**
 * Passes all arguments straight to FileSystemException; the second file and value are optional and
 * default to null.
 */
class FileStorage(
    file: File,
    secondFile: File? = null,
    value: String? = null
) : FileSystemException(file, secondFile, value)
