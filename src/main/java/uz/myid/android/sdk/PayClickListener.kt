package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment2

/**
 * Pay button of the requisite form: asks the view model for the commission of the transfer from
 * the chosen sender to the typed account; the answer (onAmountChanged) opens the review.
 */
class PayClickListener(
    private val binding: AuthFormBinding,
    private val fragment: RequisitePayFragment2,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val sender = fragment.senderData ?: return
        val source = sender.data
        val (fromId, typeFrom) = if (source is Card) source.id.toString() to "CARD" else (source as Wallet).account to "ACCOUNT"
        fragment.isLoading.set(true)
        fragment.viewModel.calculateCommission(fromId, fragment.amount, typeFrom, binding.inputPin.text.toString())
    }
}
