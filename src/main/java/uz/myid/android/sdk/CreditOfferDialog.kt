package uz.myid.android.sdk

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

/**
 * The credit offer's terms for application [applicationId] of product [productId], to be accepted
 * before the credit is taken. Accepting tells [callback] (with [checkAgreement], its agreement is
 * then ticked).
 */
class CreditOfferDialog(
    private val applicationId: Long,
    private val productId: Long,
    private val checkAgreement: Boolean,
    private val callback: OnlineClientCallback,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.credit_offer_title)
            .setMessage(getString(R.string.credit_offer_text, applicationId, productId))
            .setPositiveButton(R.string.credep_confirm) { _, _ ->
                if (checkAgreement) callback.checkAgreement()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
