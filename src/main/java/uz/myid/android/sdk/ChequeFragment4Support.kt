package uz.myid.android.sdk

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fades the view in while it rises into place, after [delay] ms (the cheque's staggered entrance). */
fun View.animateIn(delay: Long = 0L) {
    alpha = 0f
    translationY = resources.displayMetrics.density * 24
    animate().alpha(1f).translationY(0f).setStartDelay(delay).setDuration(300L).start()
}

fun animateIn(delay: Long, view: View) = view.animateIn(delay)

/** Shows a button of the cheque with the entrance animation. */
fun View.showButton() {
    show()
    animateIn()
}

/** A click listener that ignores repeated taps in quick succession. */
fun View.setThrottledClickListener(onClick: (View) -> Unit) = setOnSafeClickListener(onClick)

/**
 * The cheque's [content] drawn as a picture, on white; [scale] halves a picture wider than a
 * screen so it stays small enough to share. Null while the view is not laid out.
 */
suspend fun getScreenShotBitmap(content: View, scale: Boolean): Bitmap? {
    if (content.width == 0 || content.height == 0) return null
    val bitmap = content.drawToBitmap(Bitmap.Config.ARGB_8888)
    return withContext(Dispatchers.Default) {
        if (scale && bitmap.width > content.resources.displayMetrics.widthPixels) {
            Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)
        } else {
            bitmap
        }
    }
}

/** Shares the cheque picture through the system chooser (a PNG in the app's cache). */
suspend fun Fragment.onShareCheque(bitmap: Bitmap) {
    val context = requireContext()
    val file = withContext(Dispatchers.IO) {
        File(context.cacheDir, "cheque_${System.currentTimeMillis()}.png").also { file ->
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
    val uri = FileProvider.getUriForFile(context, context.packageName, file)
    val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(send, null))
}

/** Saves cheque pictures to the gallery for the transfer-to-contact cheque. */
class ChequeImageSaver(private val context: Context) {

    /** Below Android 10 writing to the gallery needs the storage permission. */
    fun hasWriteStoragePermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

    /** Writes [bitmap] as a PNG named after [name] to the pictures; false when it could not be written. */
    suspend fun saveBitmapToGallery(bitmap: Bitmap, name: String): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "${name}_${System.currentTimeMillis()}.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            }
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return@runCatching false
            context.contentResolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            } ?: false
        }.getOrDefault(false)
    }

    /** Tells whether the picture was saved: [message] when it was, the general error otherwise. */
    fun showSavedToGallery(anchor: View, message: String, saved: Boolean) {
        val text = if (saved) message else anchor.context.getString(uz.anormobile.retail.R.string.error_snackbar)
        Toast.makeText(anchor.context, text, Toast.LENGTH_SHORT).show()
    }
}
