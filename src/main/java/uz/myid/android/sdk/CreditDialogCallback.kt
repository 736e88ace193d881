/*
 * Handles the two answers of a credit confirmation dialog. Confirming sets the fragment's
 * dialogStep to 2 and then passes the stored credit, contract id, date and sum texts to
 * CreditInfoFragment.handleCreditAction. Cancelling opens CreditStatusFragment3 with the
 * "HAS_DEBT" status instead.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.model.ShowCredit
import uz.myid.android.sdk.CreditDialogFragment.CreditDialogListener

class CreditDialogCallback(
    val fragment: CreditInfoFragment,
    val credit: ShowCredit,
    val contractId: String,
    val dateText: String,
    val sumText: String,
) : CreditDialogListener {
    override fun onConfirm() {
        fragment.dialogStep = 2
        CreditInfoFragment.handleCreditAction(fragment, credit, contractId, dateText, sumText)
    }

    override fun onCancel() {
        UiUtils.openFragment(
            fragment.requireActivity().supportFragmentManager,
            CreditStatusFragment3.newInstance("HAS_DEBT", null, null, null),
            false,
            true
        )
    }
}
