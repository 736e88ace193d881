/*
 * Routes an activity or launcher result to the screen that asked for it. The constructor's kind
 * picks one branch, which casts target to the expected screen type and result to the expected
 * payload, then updates that screen's fields, view model, dialog or fragment stack. No branch
 * checks its casts, so kind, target and result type must match or a ClassCastException is thrown.
 * Branches 0, 1, 3, 5, 6 and the else branch expect an ActivityResult, branch 2 a scan result and
 * branch 4 a Boolean.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.identification.CardScanContract
import uz.anormobile.retail.R
import uz.myid.android.sdk.capture.MyIdResultListener
import uz.myid.android.sdk.capture.a

/**
 * Holds one target and one branch number, so a single class serves several result callbacks, with
 * kind deciding which casts and handling run.
 */
class ActivityResultHandler2(
    private val target: Any,
    private val kind: Int // Selects which callback body handles the result
) : ResultCallback2 {
    override fun onActivityResult(result: Any?) {
        when (kind) {

            2 -> {
                // Scanned document data: store it and open the passport screen
                val activity = target as LivenessActivity
                // A null result passes the nullable cast and leaves the screen unchanged.
                val value = result as CardScanContract.MRZ?

                if (value != null) {
                    activity.passportSeries = value.passportSeries
                    activity.passportNumber = value.passportNumber
                    activity.pinfl = value.pinfl
                    activity.birthDate = value.birthDate
                    activity.issueDate = value.issueDate
                    activity.expireDate = value.expireDate
                    // When the scan reports no document type, 6 is stored under type_document
                    // instead.
                    val docType = value.documentType ?: 6
                    // apply() updates the preferences in memory at once and writes them to disk
                    // asynchronously.
                    activity.viewModel.prefs.edit().putInt("type_document", docType).apply()
                    val fm = activity.supportFragmentManager


                    // The arguments are read back from the activity fields just set, so the
                    // fragment gets the same six values the scan produced.
                    val fragment = PassportFragment().apply {
                        arguments = Bundle().apply {
                            putString(
                                "passport_series",
                                activity.passportSeries
                            )
                            putString(
                                "passport_number",
                                activity.passportNumber
                            )
                            putString("pinfl", activity.pinfl)
                            putString(
                                "birth_date",
                                activity.birthDate
                            )
                            putString("issue_date", activity.issueDate)
                            putString(
                                "expire_date",
                                activity.expireDate
                            )
                        }
                    }

                    fm.openFragment(fragment, addToBackStack = false, true)
                }
            }

            0 -> {
                // On success go back to the home screen
                val fragment = target as SendingResultFragment
                val resultCode = (result as ActivityResult).resultCode
                // -1 is Activity.RESULT_OK; any other code, including a cancel, leaves the screen
                // as it is.
                if (resultCode == -1) {
                    (fragment.stateDelegate.get() as Accept)
                        .accept(SendingScreenAction.GoToHomeScreen)
                }
            }

            1 -> {
                // Forward the returned action to the view model
                val fragment = target as ActionResultFragment
                val activityResult = result as ActivityResult
                // A missing extra makes get return null, and toString on null gives the text
                // "null", which is then sent as the action.
                val action = activityResult.data?.extras?.get("action.key").toString()
                fragment.viewModel.accept(ScreenEvent5.ActionResult(action))
            }

            3 -> {
                // Picked location
                val fragment = target as AddressFragment
                val resultCode = (result as ActivityResult).resultCode
                if (resultCode == Activity.RESULT_OK) {
                    val data =
                        result.getData()
                    if (data != null) {
                        val latitude = data.extras?.getDouble("lat", 0.0)
                        val longitude = data.extras?.getDouble("lon", 0.0)
                        Log.d("DASDASDAS", "$latitude , $longitude")

                        // Zero on either axis counts as no location, so a point such as 41.3, 0.0
                        // is ignored; getDouble also returns 0.0 when the key is absent.
                        if (latitude != null && latitude != 0.0 && longitude != null && longitude != 0.0) {
                            // The product id must be present
                            fragment.requireViewModel().uiState.value?.elmaDTO?.messageContent
                                ?.products?.product_id!!
                            // The product id chain above throws NullPointerException when any link
                            // is null, so loading and the coordinates are set only after it
                            // passes.
                            fragment.loading.set(true)

                            fragment.latitude = latitude


                            fragment.longitude = longitude
                        }
                    }
                }
            }

            4 -> {
                // Confirm and close on success, otherwise show the default state
                val dialog = target as StatusDialogArgs
                // On true the optional listener is notified while the dialog is still shown, then
                // it is dismissed; on false it stays open in its default state.
                if ((result as Boolean)) {
                    val listener = dialog.listener
                    if (listener != null) listener.onConfirm()
                    dialog.dismiss()
                } else {
                    dialog.showDefault()
                }
            }

            5 -> {
                val fragment = target as HumoPayFragment
                val resultCode = (result as ActivityResult).resultCode
                // 0 is Activity.RESULT_CANCELED, so any other code, RESULT_OK or a custom one,
                // starts the payment flow.
                if (resultCode != 0) {
                    fragment.startPaymentFlow()
                }
            }

            6 -> {
                // Open the codeword screen with the PINFL and the returned hashcode
                val fragment = target as SecuritySettingsFragment
                val result1 = result as ActivityResult
                if (result1.resultCode == Activity.RESULT_OK) {
                    val hashcode = result1.data?.extras?.getString("hashcode")
                    val pendingAction = fragment.pendingAction
                    // A null or whitespace-only pendingAction stops here with the PINFL error,
                    // before the codeword screen is built.
                    if (pendingAction == null || pendingAction.isBlank()) {
                        fragment.showError(fragment.getString(R.string.pinfl_not_found), null, null)
                        return
                    }
                    val fm = fragment.requireActivity().supportFragmentManager
                    val codewordFragment = ChangeCodewordFragment().apply {
                        arguments = Bundle().apply {
                            putString(pinflKey, fragment.pendingAction ?: "")
                            // A missing hashcode is passed on as an empty string rather than left
                            // out.
                            putString(hashcodeKey, hashcode ?: "")
                        }
                    }
                    fm.openFragment(codewordFragment, true, true)
                }
            }

            else -> {
                val listener = target as MyIdResultListener
                val resultCode = (result as ActivityResult).resultCode
                // Every kind other than 0 to 6 lands here, and the raw result code goes to a with
                // the listener, unchecked.
                a(resultCode, listener)
            }
        }
    }
}
