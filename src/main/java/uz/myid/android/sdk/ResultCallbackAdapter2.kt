/*
 * Routes one activity or permission result to the screen that requested it, choosing a branch by
 * an integer type code and casting target and result to match. Type 2 acts on a location
 * permission grant. Type 4 fills a phone field from a picked contact. Type 7 may prompt for
 * identity verification after a flow ends without RESULT_OK. Type 6 sends the deposits screen back
 * to the main screen. Any other code calls target as a function taking the ActivityResult. The
 * target and code must agree, or the casts throw ClassCastException.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import uz.gallenex.retail.ui.deposit.DepositsActivity
import uz.gallenex.retail.ui.identification.CardScanContract
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureContract
import uz.anormobile.retail.R

class ResultCallbackAdapter2(val target: Any, val type: Int) : ResultCallback2 {

    override fun onResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (type) {
            2 -> {
                val fragment = target as MainFragment
                // A true result means the permission was granted, and a denial does nothing.
                val granted = result as Boolean
                if (granted) {
                    val locationDelegate = fragment.locationDelegate()
                    val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                    locationDelegate.onLocationPermissionGranted(supportFragmentManager)
                }
            }

            4 -> {
                val fragment = target as CreditMicrodebtFormFragment
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val uri = activityResult.data?.data
                    // Queries only the data1 column of the picked contact row.
                    val projection = arrayOf("data1")
                    if (uri != null) {
                        val cursor = fragment.requireActivity().contentResolver.query(uri, projection, null, null, null)
                        if (cursor != null && cursor.moveToFirst()) {
                            val number = cursor.getString(cursor.getColumnIndex("data1"))
                            // Drops the country code, with or without a leading '+'
                            val phone = if (number.startsWith("+")) {
                                // For example, "+123456789012" becomes "456789012", and
                                // "123456789012" without the plus gives the same result.
                                number.substring(4, number.length)
                            } else {
                                number.substring(3, number.length)
                            }
                            // A phoneFieldIndex of 1 fills the main phone field, and any other
                            // value fills the additional one.
                            if (fragment.phoneFieldIndex == 1) {
                                fragment.binding().phoneInput.setText(phone)
                            } else {
                                fragment.binding().additionalPhoneInput.setText(phone)
                            }
                            // Revalidates after the field changes, so the form state reflects the
                            // new number.
                            fragment.validateForm()
                        }
                        // Closed whether or not a row was read, and skipped when the query
                        // returned no cursor.
                        cursor?.close()
                    }
                }
            }

            7 -> {
                val fragment = target as HomeFragment
                val activityResult = result as ActivityResult
                if (activityResult.resultCode != Activity.RESULT_OK) {
                    // A missing or blank expiry date skips the prompt entirely.
                    val passportExpire = fragment.appPreferences().prefs.getString("PASSPORT_EXPIRE", "")
                    if (!passportExpire.isNullOrBlank()) {
                        // The expiry is taken as the start of that day in the device time zone. A
                        // stored value not in yyyy-MM-dd form makes parse throw
                        // DateTimeParseException.
                        val expireMillis = LocalDate.parse(passportExpire, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                            .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                        // Prompts only while the status still requires identification and the
                        // passport has not yet expired.
                        if (fragment.homeViewModel().state.status.contains(ClientStatuses.IDENTIFICATION_REQUIRED, false)
                            && System.currentTimeMillis() < expireMillis
                        ) {
                            val context = fragment.requireContext()
                            val dialog = CustomDialogs.create(
                                context,
                                "from(...)",
                                context,
                                R.style.customDialog,
                                R.layout.dialog_custom_alert
                            )
                            // The shared flag stops a second show call, but the listeners below
                            // are attached either way.
                            if (!DialogShowGuard.isShown) {
                                DialogShowGuard.isShown = true
                                dialog.show()
                            }
                            dialog.setOnCancelListener(DialogCancelHandler())
                            dialog.setAlertTitle(fragment.getString(R.string.identity_verification))
                            dialog.setAlertMessage(fragment.getString(R.string.to_continue_you_have_to_pass_an_identity_check))
                            dialog.setAlertPositiveButton(
                                fragment.getString(R.string.continue_text),
                                IdentityCheckClickListener(fragment)
                            )
                        }
                    }
                }
            }

            6 -> {
                val activity = target as DepositsActivity
                val action = result as RemoteIdentificationFeatureContract.ResultAction
                // Taken together these checks pass only when the action is NavigateToMainScreen.
                if (action != RemoteIdentificationFeatureContract.ResultAction.Nothing
                    && action != RemoteIdentificationFeatureContract.ResultAction.OpenOrderCard
                    && action !is RemoteIdentificationFeatureContract.ResultAction.Success
                    && action == RemoteIdentificationFeatureContract.ResultAction.NavigateToMainScreen
                ) {
                    activity.openMainScreen(false)
                }
            }

            else -> (target as Function1<ActivityResult, Unit>)(result as ActivityResult)
        }
    }
}
