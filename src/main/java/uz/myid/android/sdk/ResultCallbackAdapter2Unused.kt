/*
 * Hands a launcher's result to one of several screens, chosen by type: target is cast to that
 * screen's class and result to what its launcher returns. That is a Boolean for a permission, an
 * ActivityResult for a started activity, or a nullable MRZ for the card scan. Type and target are
 * fixed at construction, so a type paired with a target of another class fails with
 * ClassCastException on the first result. A type with no branch does nothing.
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

// Cases of the R8-merged ResultCallbackAdapter2 whose screens or members are of other versions; kept whole, out of the build.
// Kind 5 is registered by CreditResultFragment for its permissionLauncher (launched by IdentityCheckAction when the camera is not granted), but casts to
// CreditStatusFragment2 and calls an onPermissionsGranted that no built class has.
class ResultCallbackAdapter2Unused(val target: Any, val type: Int) : ResultCallback2 {

    override fun onResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (type) {
            // Permission result for saving a cheque: the fragment's "action" argument picks
            // download (saveCheque(false)) or share (saveCheque(true)). Any other or missing
            // action does nothing, and a denial shows a toast.
            0 -> {
                val fragment = target as ChequeFragment
                val granted = result as Boolean
                AppLogger.instance.debug("Is granted: $granted")
                if (granted) {
                    val action = fragment.arguments?.getString("action", null)
                    if (action == "download") {
                        fragment.saveCheque(false)
                    } else if (action == "share") {
                        fragment.saveCheque(true)
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
                }
            }

            // Result of the identity check that changes the code word: only RESULT_OK goes on.
            // Pinfl and hashcode are read from the returned intent, with an empty string standing
            // in for either when it is absent or there is no data.
            1 -> {
                val fragment = target as AuthSecretCodeFragment
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    val pinfl = data?.getStringExtra("pinfl") ?: ""
                    val hashcode = data?.getStringExtra("hashcode") ?: ""
                    val viewModel = fragment.secretCodeViewModel()
                    val flow = AuthFlowType.CHANGING_CODE_WORD
                    // The phone number and session token come from the fragment's own screen
                    // arguments, so they are the ones the screen was opened with.
                    viewModel.confirmIdentity(
                        fragment.screenArgs().phoneNumber,
                        fragment.screenArgs().sessionToken,
                        pinfl,
                        hashcode,
                        flow
                    )
                }
            }

            // On RESULT_OK the returned pinfl and hashcode (empty when absent) become the
            // arguments of a new PinflConfirmationFragment, opened on the activity's fragment
            // manager.
            3 -> {
                val fragment = target as SecretCodeFragment
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    val pinfl = data?.getStringExtra("pinfl") ?: ""
                    val hashcode = data?.getStringExtra("hashcode") ?: ""
                    val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                    val nextFragment = PinflConfirmationFragment()
                    val bundle = Bundle()
                    bundle.putString("pinfl", pinfl)
                    bundle.putString("hashcode", hashcode)
                    nextFragment.arguments = bundle
                    FragmentNavigation.open(supportFragmentManager, nextFragment, false, true)
                }
            }

            5 -> {
                val fragment = target as CreditStatusFragment2
                val granted = result as Boolean
                if (granted) {
                    fragment.onPermissionsGranted()
                }
            }

            // A null MRZ, as after a cancelled scan, leaves the dialog open. Otherwise the
            // listener, if one is set, gets the document number (empty when the MRZ has none) and
            // the birth date, and the dialog is dismissed whether or not a listener was there.
            8 -> {
                val fragment = target as CardScanDialogFragment
                val mrz = result as CardScanContract.MRZ?
                if (mrz != null) {
                    val documentNumber = mrz.documentNumber ?: ""
                    fragment.scanListener?.onDocumentScanned(documentNumber, mrz.dateOfBirth)
                    fragment.dismiss()
                }
            }

            // Same handling as the cheque case above, for ChequeFragment4.
            9 -> {
                val fragment = target as ChequeFragment4
                val granted = result as Boolean
                AppLogger.instance.debug("Is granted: $granted")
                if (granted) {
                    val action = fragment.arguments?.getString("action", null)
                    if (action == "download") {
                        fragment.saveCheque(false)
                    } else if (action == "share") {
                        fragment.saveCheque(true)
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }
}
