package uz.myid.android.sdk

import androidx.lifecycle.LifecycleOwner
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest

/**
 * Screen contract for a payment check, also owning pay state and effects.
 */
interface PaymentCheckView : StateContainerOwner<PayState2, PayEffect> {
    /**
     * A null amount is accepted.
     */
    fun makeCalculation(amount: Double?)
    fun hideKeyboard()
    fun updateSelectedBalanceHolder(balanceHolder: Payable)
    fun processPayment(transactionId: Long?)
    val check: CheckDTO
    val recipient: Recipient

    /** The check request that the check was made for. */
    fun getCheckRequestData(): CheckRequest

    /** The card picked in the card sheet becomes the sender. */
    fun showBank(card: AbstractCard) = updateSelectedBalanceHolder(card)

    /** The wallet picked in the card sheet becomes the sender. */
    fun showBank(wallet: AbstractWallet) = updateSelectedBalanceHolder(wallet)

    /** Renders each state and handles each side effect while [lifecycleOwner] is started. */
    fun observeState(lifecycleOwner: LifecycleOwner, state: (PayState2) -> Unit, sideEffect: (PayEffect) -> Unit) =
        observe(lifecycleOwner, { state(it) }, { sideEffect(it) })
}

/** The check that is paid, as the screen reads it. */
fun PaymentCheckView.getCheck(): CheckDTO = check
