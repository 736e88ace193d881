package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.model.ShowCredit

/**
 * The official-salary question of the credit info screen: "yes" goes on with the application, "no"
 * opens the status screen with the "LOVER_SALARY" state.
 */
class SalaryDialogListener(
    val fragment: CreditInfoFragment,
    val credit: ShowCredit,
    val flow: String,
    val screenFrom: String,
    val cardType: String,
) : CreditDialogFragment.CreditDialogListener {
    override fun onConfirm() {
        fragment.dialogStep = 3
        CreditInfoFragment.handleCreditAction(fragment, credit, flow, screenFrom, cardType)
    }

    override fun onCancel() {
        UiUtils.openFragment(
            fragment.requireActivity().supportFragmentManager,
            CreditStatusFragment3.newInstance("LOVER_SALARY", flow, screenFrom, cardType),
            false,
            true
        )
    }
}
