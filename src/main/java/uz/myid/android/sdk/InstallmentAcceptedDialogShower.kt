/*
 * Shows the application-accepted bottom sheet for INSTALLMENT inside the credit status fragment's
 * child fragment manager.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class InstallmentAcceptedDialogShower(val fragment: CreditStatusFragment2) : (Unit) -> Unit {

    override fun invoke(to: Unit) {
        // This is set before the sheet is presented, so it is already in place when the sheet
        // appears.
        fragment.pendingCallback = PdfViewerDialog.AgreementType.UNIVERSAL_CONTRACT_INSTALLMENT
        val sheet = BottomSheetFactory.newInstance(
            true,
            fragment.getString(R.string.your_application_accepted),
            fragment.getString(R.string.wait_for_creation_card),
            true,
            false,
            "INSTALLMENT",
            fragment.flow,
            fragment.screenFrom,
        )
        sheet.present(fragment.childFragmentManager)
    }
}
