/*
 * Sends an untyped launcher result to a screen-specific handler. The branch is chosen by kind, and
 * that branch casts target and result to the types it expects. The caller must pair each kind with
 * the matching target and result type, because every cast is unchecked here and a mismatch throws
 * ClassCastException when the result arrives. Most branches act only on a success signal
 * (RESULT_OK, true, or a Success action) and otherwise do nothing. Any kind outside 0 to 8 falls
 * through to the MyId listener branch.
 */
package uz.myid.android.sdk

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import uz.gallenex.retail.ui.auth.fragments.seconddevice.ClientSecondDeviceFragment
import uz.gallenex.retail.ui.auth.fragments.seconddevice.ClientSecondDeviceFragmentResult
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureContract
import uz.myid.android.sdk.capture.MyIdResultListener

/**
 * Routes a launcher result to the handler selected by [kind]; [target] is the
 * object that owns that handler.
 */
class ResultCallbackAdapter(
    val target: Any,
    val kind: Int
) : Id {

    /**
     * The suppression is needed because a cast to a function type cannot be checked at runtime;
     * kind 0 calls that function directly with the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun a(result: Any?) {
        when (kind) {
            0 -> (target as (ActivityResult) -> Unit).invoke(result as ActivityResult)
            1 -> (target as VoucherDetailsFragment).let { fragment ->
                val map = result as Map<String, Any>
                // Saving runs only when both storage permissions map to true. A missing key reads
                // as null, which is not true, so the save is skipped.
                if (map[WRITE_EXTERNAL_STORAGE] == true &&
                    map[READ_EXTERNAL_STORAGE] == true
                ) {
                    fragment.downloadHelper?.saveImageToGallery()
                }
            }
            2 -> (target as ReceivingInputFragment).let { fragment ->
                val it = result as ActivityResult
                // Only an OK result sends the go-home action; a cancelled result leaves the screen
                // as it is.
                if (it.resultCode == Activity.RESULT_OK) {
                    fragment.viewModelHolder
                        .item
                        .accept(InputAction.GoToHomeScreen)

                }
            }
            3 -> (target as ConfirmApplicationFragment).let { fragment ->
                val it = result as ActivityResult
                if (it.resultCode == Activity.RESULT_OK) {
                    // The hashcode extra is null when no extras come back, and it is passed on
                    // unchanged.
                    val hashcode = it?.data?.extras?.getString("hashcode")
                    fragment.viewModel.accept(
                        MicroloanEvent
                            .ApproveMicroloan(hashcode)
                    )
                }
            }
            4 -> (target as PaymentItemFragment).let { fragment ->
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // This runs only if a content URI came back. The cursor, which may be null, is
                    // handed to the view model unread and is not closed here.
                    result.data?.data?.also { contactData ->
                        val cursor = fragment
                            .requireContext()
                            .contentResolver.query(
                                contactData,
                                arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                                null,
                                null,
                                null
                            )
                        fragment.viewModel.accept(
                            PaymentItemEvent.ContactPicked(cursor)
                        )
                    }
                }
            }
            5 -> (target as DownloadFragment).let { fragment ->
                val result = result as Boolean
                if (result) fragment.viewModel.accept(FileActions.DownloadFile)
            }
            6 -> (target as ClientSecondDeviceFragment).let { fragment ->
                val action = result as RemoteIdentificationFeatureContract.ResultAction
                // Only Success forwards its hashcode; every other action is ignored.
                if (action is RemoteIdentificationFeatureContract.ResultAction.Success) {
                    fragment.sendResult(
                        ClientSecondDeviceFragmentResult.CheckFaceSuccess(action.hashcode)
                    )
                }
            }
            7 -> (target as CreditsActivity).let { activity ->
                val action = result as RemoteIdentificationFeatureContract.ResultAction
                when (action) {
                    is RemoteIdentificationFeatureContract.ResultAction.Success -> Unit
                    RemoteIdentificationFeatureContract.ResultAction.Nothing -> Unit
                    RemoteIdentificationFeatureContract.ResultAction.OpenOrderCard -> Unit
                    // Only this action ends the activity, returning OK with a goHome extra set to
                    // true.
                    RemoteIdentificationFeatureContract.ResultAction.NavigateToMainScreen -> {
                        val data = Intent().apply {
                            putExtra("goHome", true)
                        }
                        activity.setResult(Activity.RESULT_OK, data)
                        activity.finish()
                    }
                    else -> Unit
                }
            }
            8 -> (target as MicFragment).let { fragment ->
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val contactData = result.data?.data
                    val cursor = contactData?.let {
                        fragment.requireActivity().contentResolver.query(
                            it,
                            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                            null,
                            null,
                            null
                        )
                    }
                    // moveToFirst guards against an empty result, and only the first row's number
                    // is used.
                    if (cursor != null && cursor.moveToFirst()) {
                        var number =
                            cursor.getString(
                                cursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER
                                )
                            )!!
                        // Drops a fixed-length prefix: four characters when the number starts with
                        // +, otherwise three. For example, +12345678901 and 12345678901 both
                        // become 45678901.
                        number = if (number.startsWith("+")) {
                            number.substring(4, number.length)
                        } else {
                            number.substring(3, number.length)
                        }
                        // Step 1 fills the first phone field, and any other step value fills the
                        // second.
                        if (fragment.currentStep == 1) {
                            fragment.binding.firstPhoneInput.setText(number)
                        } else {
                            fragment.binding.secondPhoneInput.setText(number)
                        }
                        // Called after setText so the submit state reflects the new number.
                        fragment.updateSubmitState()
                    }
                    // Closed whether or not a row was read; the null-aware call skips it when no
                    // URI came back.
                    cursor?.close()
                }
            }
            else -> (target as MyIdResultListener).let { listener ->
                val result = result as ActivityResult
                // Reached by any kind not listed above; the result code and the listener are
                // passed to a.
                uz.myid.android.sdk.capture.a(result.resultCode, listener)
            }
        }
    }
}
