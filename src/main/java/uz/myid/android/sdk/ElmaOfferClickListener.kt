/*
 * On an offer click, it records an OffertaClickEvent with the fragment's pending passport number,
 * PINFL and label. It then asks the fragment to create the contract PDF for the offer as type
 * IUKOVERDRAFT, and finally shows progress and checks the agreement box.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.model.ElmaOffer
import uz.gallenex.retail.ui.main.model.SingleCreditModel

/**
 * Click listener for credit offers.
 */
class ElmaOfferClickListener(
    val fragment: CreditStatusFragment,
    val model: SingleCreditModel,
    val offer: ElmaOffer,
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        CreditStatusFragment.eventStore().accept(
            OffertaClickEvent(
                fragment.pendingPassportNumber, fragment.pendingPinfl, fragment.defaultLabel
            )
        )
        model.id
        val productId = offer.product_id
        // The contract number is the product id followed by a random number from 0 to 100000
        // inclusive. For example, product 12 and a draw of 345 give "12345".
        val productSelectionId = (0..100000).random()
        val contractNumber = "$productId$productSelectionId"

        val creditProductType = "IUKOVERDRAFT"

        fragment.createContractPdf(
            contractNumber = contractNumber,
            elmaOffer = offer,
            creditProductType = creditProductType
        )

        fragment.showProgress.set(true)
        fragment.binding.agreementCheckBox.isChecked = true
    }

}
