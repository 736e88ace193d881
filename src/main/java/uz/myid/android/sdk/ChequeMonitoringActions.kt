package uz.myid.android.sdk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.SpannableString
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlin.math.abs
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

/** The permission request whose answer saves a cheque image (ChequeMonitoringFragment: code 12549). */
const val SAVE_CHEQUE_PERMISSION_REQUEST = 12549

/**
 * An amount of a cheque in minor units with its sign: "-" for a debit, "+" otherwise, and the
 * currency after it.
 */
fun formatSignedAmount(amount: Double, currency: String): SpannableString =
    AmountFormatter.formatSignedAmount(abs(amount), amount < 0, currency)

/**
 * Saving to the gallery needs the storage permission below Android 10: when it is held (or not
 * needed) [onResult] gets true at once, else it is asked for and the fragment's
 * onRequestPermissionsResult continues.
 */
fun Fragment.savePhotoWithPermission(onResult: (Boolean) -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED
    ) {
        onResult(true)
    } else {
        @Suppress("DEPRECATION")
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), SAVE_CHEQUE_PERMISSION_REQUEST)
    }
}

fun Fragment.showToast(@StringRes message: Int) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** The fiscal receipt of a transaction, by its client transaction id; null without one. */
fun Transaction.getCheckUrl(): String? =
    clientTranId?.let { "https://mobile.bank.example/services/mbms/api/bm-tran/check/$it" }

/** Shares a transaction's cheque as text: what was paid, to whom, how much and when. */
fun Activity.share(transaction: Transaction) {
    val text = listOfNotNull(
        transaction.paymentType,
        transaction.outletName ?: transaction.receiverName,
        transaction.receiverCard,
        transaction.amount?.toDoubleOrNull()?.let { formatSignedAmount(it, transaction.currency ?: "").toString() },
        transaction.date,
        transaction.bmId ?: transaction.transactionExternalId,
    ).joinToString("\n")
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, null))
}
