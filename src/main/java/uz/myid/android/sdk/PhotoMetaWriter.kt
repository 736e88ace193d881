package uz.myid.android.sdk

import androidx.exifinterface.media.ExifInterface

/**
 * Writes who took the identification photo into its EXIF data.
 */
object PhotoMetaWriter {
    fun write(path: String, phoneNumber: String) {
        runCatching {
            val exif = ExifInterface(path)
            exif.setAttribute(ExifInterface.TAG_USER_COMMENT, phoneNumber)
            exif.saveAttributes()
        }
    }
}
