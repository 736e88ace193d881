/*
 * Handles a tap on a taken credit. When the feature switch is on and the credit's space-stripped
 * id is in the installment id list, it opens the installment dialog. Otherwise it tracks a
 * credit-info event and shows InsuranceFragment for that credit. The switch and the id list are
 * read from CreditsFragment on each click.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.feature.base.transfer.contract.args.TransferContractArgs
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit

class CreditInfoClickListener(
    private val owner: CreditsFragment,
    private val takenCredit: TakenCredit,
    private val flow: String,
    private val screenFrom: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        val isFeatureEnabled = CreditsFragment.isFeatureEnabled()
        // The id is read and passed through removeSpaces only when the feature is on. Otherwise it
        // stays null, and the && below keeps isInstallment false.
        val kredId = if (isFeatureEnabled) takenCredit.kredIdCB?.let { removeSpaces(it) } else null
        val kredListForInstallment = CreditsFragment.installmentKredIds
        val isInstallment = isFeatureEnabled && kredListForInstallment.contains(kredId)
        if (isInstallment) {
            // Installment credits always go through the transfer flow
            val transferMode = CreditsFragment.TransferMode.TRANSFER
            when (transferMode) {
                CreditsFragment.TransferMode.TRANSFER -> {
                    val args = InstallmentFlowArgs(3L, TransferContractArgs(false))
                    InstallmentHelper.showInstallmentDialog(
                        args,
                        owner.requireActivity().supportFragmentManager,
                        true,
                        true,
                    )
                }

                CreditsFragment.TransferMode.PAYMENT -> {
                    CreditsFragment.openOnSpotPayments(owner)
                }
            }
        } else {
            CreditsFragment.getTracker().track(CreditInfoEvent())
            // The dialog is shown through the owner's child fragment manager under the tag
            // credit_info, which ties it to the owner fragment.
            val fragment = InsuranceFragment(takenCredit, flow, screenFrom)
            fragment.show(owner.childFragmentManager, "credit_info")
        }
    }

}
