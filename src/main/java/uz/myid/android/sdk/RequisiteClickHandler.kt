/*
 * Handles a tap on the requisite pay form. It writes whether the MFO and name inputs are filled
 * into observable flags. Only when both are filled and isPayEnabled is true does it request a
 * commission calculation and set isLoading.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment

class RequisiteClickHandler(
    private val binding: RequisitePayBinding,
    private val viewModel: RequisitePayFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (binding.mfoInput.text.toString().isEmpty()) {
            viewModel.mfoFilled.set(false)
        } else {
            viewModel.mfoFilled.set(true)
        }

        if (binding.nameInput.text.toString().isEmpty()) {
            viewModel.nameFilled.set(false)
        } else {
            viewModel.nameFilled.set(true)
        }

        if (binding.mfoInput.text.toString().isNotEmpty() &&
            binding.nameInput.text.toString().isNotEmpty() &&
            viewModel.isPayEnabled.value
        ) {
            // Only a sender that reports isCard() gives "TOKEN". Both a null sender and a non-card
            // sender give "ACCOUNT".
            val senderType = if (viewModel.sender != null) {
                if (viewModel.sender?.isCard() == true) {
                    "TOKEN"
                } else {
                    "ACCOUNT"
                }
            } else {
                "ACCOUNT"
            }

            // The destination id is the account input text as typed; only the MFO and name fields
            // are checked for emptiness above.
            viewModel.viewModel.calculateCommission(
                fromId = viewModel.senderNumber,
                amount = viewModel.amount,
                typeFrom = senderType,
                toId = binding.accountInput.text.toString()
            )
            // isLoading is set only after the commission request has been issued, and only on this
            // branch.
            viewModel.isLoading.set(true)
        }
    }
}
