/*
 * On click, posts an InstallmentBannerEvent built from the fragment's pending passport number,
 * pinfl and default label. It then calls declineReason with the credit id, but a null model skips
 * that call.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.model.SingleCreditModel

class SingleCreditClickHandler(
    private val fragment: CreditStatusFragment2,
    private val model: SingleCreditModel?,
) : (View) -> Unit {

    override fun invoke(view: View) {
        CreditStatusFragment2.Companion.getEventBus().post(
            InstallmentBannerEvent(
                passportNumber = fragment.pendingPassportNumber,
                pinfl = fragment.pendingPinfl,
                source = fragment.defaultLabel
            )
        )
        model?.let { creditModel ->
            fragment.viewModel.declineReason(creditModel.id)
        }
    }
}
