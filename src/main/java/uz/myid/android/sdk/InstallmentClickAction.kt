/*
 * Click handler that starts an installment contract. It posts the fragment's pending passport
 * number, pinfl and default label on the shared event bus. It asks the fragment to create a
 * contract PDF for the offer. It then shows the progress indicator and checks the installment box.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.model.ElmaOffer
import uz.gallenex.retail.ui.main.model.SingleCreditModel

class InstallmentClickAction(
    private val fragment: CreditStatusFragment2,
    private val credit: SingleCreditModel,
    private val offer: ElmaOffer
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val companion = CreditStatusFragment2.INITIAL_STATE
        CreditStatusFragment2.eventBus.post(
            IdentityDataEvent(
                fragment.pendingPassportNumber,
                fragment.pendingPinfl,
                fragment.defaultLabel
            )
        )
        val productId = offer.product_id
        val contractId = credit.id
        // The id passed on is the product id followed by a random draw from 0 to 100000 inclusive.
        // For example, product 42 and a draw of 731 give "42731".
        val uniqueSuffix = (0..100000).random().toString()

        fragment.createContractPdf(
            contractId = "$productId$uniqueSuffix",
            offer = offer,
            customerType = "IUKINSTALLMENT"
        )
        fragment.showProgress.setVisible(true)
        fragment.binding.installmentCheckBox.setChecked(true)
    }
}
