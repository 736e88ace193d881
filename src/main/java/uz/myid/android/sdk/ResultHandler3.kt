package uz.myid.android.sdk

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.payments.requisite.RequisiteViewModel

/**
 * Dispatches one callback type to several screens; kind picks both the target's type and the
 * payload's type, so a mismatched pair fails with a ClassCastException. The kinds that no file in the
 * build constructs are in ResultHandler3Unused.kt.
 */
class ResultHandler3(val target: Any, val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(value: ActivityResult) {
        when (kind) {
            1 -> {
                val dialog = target as WarningDialogFragment
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // All four extras are required; a result missing any of them throws here
                        // before anything is written.
                        val passport = data.getStringExtra("passport")!!
                        val birthDate = data.getStringExtra("birth_date")!!
                        val issueDate = data.getStringExtra("issue_date")!!
                        val pinfl = data.getStringExtra("pinfl")!!
                        val preferences = ActivityComponentImpl.AppGraph.get(dialog.requireContext()).preferences
                        // Spaces are stripped from the passport number before storing, so "AA
                        // 1234567" is stored as "AA1234567".
                        preferences.edit().putString("PASSPORT_NUMBER", passport.replace(" ", "")).apply()
                        preferences.edit().putString("PASSPORT_ISSUE", issueDate).apply()
                        preferences.edit().putString("PASSPORT_BIRTH", birthDate).apply()
                        preferences.edit().putString("PASSPORT_PINFL", pinfl).apply()
                        // The dialog is dismissed only after all four values are saved; a
                        // cancelled or empty result leaves it open.
                        dialog.dismiss()
                    }
                }
            }
            3 -> {
                val dialog = target as CardScanDialogFragment
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // Missing card or expiry extras fall back to empty strings rather than null.
                    val card = data?.extras?.getString("card") ?: ""
                    val expiry = data?.extras?.getString("expiry") ?: ""
                    // The dialog names its CardScanListener listener.
                    val listener = dialog.listener
                    if (listener != null) {
                        var formattedExpiry = ""
                        try {
                            // The expiry comes as a "start - end" range; only the end date is passed on
                            val endDate = expiry.split(" - ")[1].trim()
                            // Example: "2020.01.15 - 2025.06.30" yields "06/25", month and
                            // two-digit year.
                            val sourceFormat = DateTimeFormatter.ofPattern("yyyy.MM.dd")
                            val targetFormat = DateTimeFormatter.ofPattern("MM/yy")
                            formattedExpiry = LocalDate.parse(endDate, sourceFormat).format(targetFormat)
                        } catch (e: Exception) {
                            // An unparsable expiry is passed on as an empty string
                        }
                        // The listener is called even when the expiry failed to parse, with an
                        // empty expiry.
                        listener.onCardScanned(card, formattedExpiry)
                    }
                    // The dialog closes on any OK result, whether or not a listener is set.
                    dialog.dismiss()
                }
            }
            else -> throw IllegalArgumentException("No screen of kind $kind")
        }
    }
}
