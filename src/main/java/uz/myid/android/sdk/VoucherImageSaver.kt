/*
 * Turns voucher content into image files. One path writes a given bitmap as a PNG to the external
 * cache and returns a FileProvider URI for sharing. The other draws the voucher container to a
 * JPEG in the device's Pictures collection and reports the outcome with a toast. The two methods
 * share only the activity and binding passed to the constructor.
 */
package uz.myid.android.sdk

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import uz.anormobile.retail.R

class VoucherImageSaver(
    val activity: FragmentActivity,
    val viewBinding: VoucherViewBinding
) {

    @Throws(IOException::class)
    fun convertToShareableImageUri(bitmap: Bitmap): Uri {
        val context = viewBinding.root.context
        // The file name is fixed, so each call overwrites the image from the previous call.
        val imagesFolder = File(context.externalCacheDir, "files.png")

        val stream = FileOutputStream(imagesFolder)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.flush()
        stream.close()

        // The authority is the package name, and it must match the FileProvider declared in the
        // manifest or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName,
            imagesFolder
        )
    }

    fun saveImageToGallery() {
        // Failures while saving show the error toast
        runCatching {
            // On Android 10 and above, the image goes through MediaStore into Pictures with a
            // timestamped name. A null insert result yields a null stream. Older versions write
            // straight to the public Pictures directory.
            val outputStream: OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = activity.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "examplebank_resort_${System.currentTimeMillis()}.jpg")
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }

                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                uri?.let { resolver.openOutputStream(it) }
            } else {
                val directory =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val imageFile = File(directory, "examplebank_resort_${System.currentTimeMillis()}.jpg")

                FileOutputStream(imageFile)
            }

            outputStream?.let {
                // use closes the stream even if drawing or compressing throws.
                it.use {
                    // compress returns false when the bitmap cannot be written, and the success
                    // toast shows only when it returns true.
                    val saved = viewBinding.containerVoucherInfo.drawToBitmap2().compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        it
                    )

                    if (saved) {
                        Toast.makeText(
                            activity,
                            R.string.common_success,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        CommonErrorToast(this@VoucherImageSaver).invoke()
                    }
                }
            } ?: run {
                // Reached when MediaStore gave no URI or no stream.
                CommonErrorToast(this@VoucherImageSaver).invoke()
            }
        }.onFailure {
            // Covers any exception thrown while creating the file, opening the stream or writing
            // it.
            CommonErrorToast(this@VoucherImageSaver).invoke()
        }
    }
}
