package uz.myid.android.sdk

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.drawToBitmap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import uz.gallenex.legacy.card.api.base.Amount
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel

/*
 * The receipt (cheque) screens' helpers, in the call forms those screens use: the animations and
 * the capture of the cheque take the view as an argument, the capture also as a Context receiver.
 */

/** Captures the cheque inside [view] (see AmountFormatter.saveScreenshot). */
fun saveScreenshot(context: Context, view: FrameLayout, viewToCheck: View, filename: String, asPdf: Boolean) =
    AmountFormatter.saveScreenshot(context, view, viewToCheck, filename, asPdf)

/** Captures the cheque inside [containerView] (see AmountFormatter.saveScreenshot). */
@JvmName("saveScreenshotOf")
fun Context.saveScreenshot(containerView: FrameLayout, bottomView: View, fileName: String, showQr: Boolean) =
    AmountFormatter.saveScreenshot(this, containerView, bottomView, fileName, showQr)

fun scaleInView(duration: Long, view: View) = view.scaleInView(duration)

fun slideInFromBottom(duration: Long, view: View) = view.slideInFromBottom(duration)

fun AmountFormatter.scaleInView(duration: Long, view: View) = view.scaleInView(duration)

fun AmountFormatter.slideInFromTop(duration: Long, view: View) = view.slideInFromTop(duration)

fun AmountFormatter.slideInFromBottom(duration: Long, view: View) = view.slideInFromBottom(duration)

/** The amount with its currency, cents and currency drawn smaller. */
fun AmountFormatter.format(amount: Amount): SpannableString = amount.formatAmount()

/** A tap on a cheque's action, for analytics: the event, its screen (may be empty) and the action. */
data class ChequeActionEvent(val eventName: String, val screen: String, val action: String)

fun AmountFormatter.logoClickActionEvent(context: Context, eventName: String, screen: String, action: String) =
    AppContainer.getContainer().analytics().track(ChequeActionEvent(eventName, screen, action))

/** Now, as the cheque's file names show it. */
fun AmountFormatter.getCurrentFormattedDateTime(): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

/** Shares [view] drawn as a picture (saved first, as a screenshot) through the system chooser. */
fun AmountFormatter.shareReceipt(activity: FragmentActivity, view: View) {
    val bitmap = view.drawToBitmap()
    activity.lifecycleScope.launch {
        val uri = bitmap.saveScreenshot(activity)
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }
}

/** Saves [view] drawn as a PNG named [fileName] to the pictures, then says so. */
fun AmountFormatter.saveChequeImageToGallery(activity: FragmentActivity, view: View, fileName: String) {
    val bitmap = view.drawToBitmap()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = activity.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } else {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        FileOutputStream(File(dir, fileName)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    Toast.makeText(activity, fileName, Toast.LENGTH_SHORT).show()
}

/** Closes the cheque and brings the main screen back to its home tab. */
fun DialogFragment.dismAndNavHome() {
    (activity as? MainActivity)?.resetToHomeTab()
    dismiss()
}

fun Fragment.toast(message: String?) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** How storing a cheque picture ended: the text to show is the failure's, or that it is saved. */
class ScreenshotResult(private val error: Throwable?) {
    fun getErrorText(context: Context): String =
        if (error == null) context.getString(R.string.cheque_saved_to_gallery) else error.message ?: error.toString()
}

/** Stores the cheque inside [conteinerView] as a picture named [fileName]; the outcome is posted at once. */
fun MainViewModel.saveScreenshotAndGet(conteinerView: FrameLayout, bottomView: View, fileName: String): LiveData<ScreenshotResult> =
    MutableLiveData(
        ScreenshotResult(
            runCatching {
                AmountFormatter.saveScreenshot(conteinerView.context, conteinerView, bottomView, fileName, false)
            }.exceptionOrNull()
        )
    )
