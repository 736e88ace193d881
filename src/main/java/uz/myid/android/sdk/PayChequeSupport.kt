package uz.myid.android.sdk

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uz.gallenex.retail.ui.main.MainViewModel

/*
 * Names the payment cheque dialog (PayChequeDialogFragment) uses, written from its calls.
 */

/** The cheque dialog's view, for analytics: its entry point and the card's type. */
class ChequeOpenEvent(entryPoint: String, cardType: String) :
    AnalyticsEvent2(name = "cheque_open", screenName = "Cheque") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(entryPoint, "entry_point")
        it.setNamedValue(cardType, "card_type")
    }
}

/** Logs a debug message through the app's planted log trees. */
fun logDebug(message: String?) = Logger.composite.logDebug(message)

/** The permission that reading the saved pictures needs (API 33 on). */
val requestReadImagePermission: String = Manifest.permission.READ_MEDIA_IMAGES

private var lastSafeClickTime = 0L

/** Runs [action] unless the last safe click was less than half a second ago (as SafeClickListener). */
fun safeSafeClick(action: () -> Unit) {
    val now = SystemClock.elapsedRealtime()
    if (lastSafeClickTime != 0L && now - lastSafeClickTime < 501L) return
    lastSafeClickTime = now
    action()
}

/** Shares [view] drawn as a picture through the system chooser (see AmountFormatter.shareReceipt). */
fun shareReceiptImage(activity: FragmentActivity, view: View) = AmountFormatter.shareReceipt(activity, view)

/** Runtime permissions of the cheque's save button: granted calls back at once, else they are asked for under the request code. */
object PermissionUtil {
    fun callRuntimePermissionMedia(activity: Activity, requestCode: Int, permission: String, callback: (Boolean, String) -> Unit) {
        if (PermissionUtils.hasPermissions(activity, permission)) callback(true, permission)
        else ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    /** Below API 29 saving a picture needs the storage permission (request code 12550); from 29 on none. */
    fun requestPermissionsForSaveAndShareImage(activity: Activity, isSave: Boolean, callback: (Boolean, String) -> Unit) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) callback(true, permission)
        else callRuntimePermissionMedia(activity, if (isSave) 12550 else 12551, permission, callback)
    }
}

/** The main screen's error event, which the cheque dialog watches to hide the loader. */
val MainViewModel.galleNexError: LiveData<String> get() = errorLiveData

private val noChallenge = MutableLiveData<Unit>()

/** The payment SDK's challenge event: no file of this build sends one. */
val MainViewModel.galleNexChalleng: LiveData<Unit> get() = noChallenge
