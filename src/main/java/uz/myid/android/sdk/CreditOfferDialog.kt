package uz.myid.android.sdk

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

/**
 * The credit offer's individual conditions, asked for agreement (written from its one caller,
 * CreditStatusFragment's "next"): agreeing ticks the caller's agreement when [checkAgreement] is set.
 */
class CreditOfferDialog(
    val applicationId: Long,
    val productId: Long,
    private val checkAgreement: Boolean,
    private val callback: OnlineClientCallback,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.offer_agree)
            .setPositiveButton(android.R.string.ok) { _, _ -> if (checkAgreement) callback.checkAgreement() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
