/*
 * Saves a snapshot of the payment details container as a JPEG in the shared Pictures collection
 * and opens a share chooser for it. shareBitmap first picks a storage route by API level, which
 * yields a pair of an output stream and a content uri. The bitmap is drawn, written and shared
 * only when that stream exists. The activity and binding passed in are held for the life of the
 * helper.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ShareCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import uz.anormobile.retail.R

class BitmapShareHelper(
    activity: FragmentActivity,
    viewBinding: PaymentDetailsBinding
) {
    private val activity: Activity = activity
    private val viewBinding: PaymentDetailsBinding = viewBinding


    /**
     * FileNotFoundException can come from FileOutputStream on the pre-Q route when the Pictures
     * path cannot be opened for writing.
     */
    @Throws(FileNotFoundException::class)
    fun shareBitmap() {
        // Pair of the output stream and the uri of the saved image
        val contentValues = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = activity.contentResolver
            val contentValues = ContentValues().apply {
                // The millisecond timestamp gives each saved image a distinct name.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "shared_image_${System.currentTimeMillis()}.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            imageUri?.let { resolver.openOutputStream(it) } to imageUri
        } else {
            // Before Q, the file path is written directly and its DATA column is registered with
            // the media store so that a content uri exists for sharing.
            val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val imageFile = File(imagesDir, "shared_image_${System.currentTimeMillis()}.jpg")
            val imageUri = activity.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DATA, imageFile.absolutePath)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                }
            )
            // Before Q, the file is written straight into the public Pictures folder and shared by
            // its media store content uri.
            FileOutputStream(imageFile) to imageUri
        }

        // use closes the stream after the block has run, which is after the chooser has been
        // started.
        contentValues.first?.use { outputStream ->
            val bitmap = viewBinding.containerPaymentDetails.drawToBitmap()
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

            val shareIntent = ShareCompat.IntentBuilder(activity).apply {
                setType("image/*")
                // The saved image's content uri is attached as the stream that receiving apps
                // read.
                setStream(contentValues.second)
                setChooserTitle(R.string.common_share)
            }.createChooserIntent()
            activity.startActivity(shareIntent)
        }
    }
}
