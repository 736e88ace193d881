package uz.myid.android.sdk

import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.model.Recipient

/**
 * Screen contract for a payment check, also owning pay state and effects.
 */
interface PaymentCheckView : StateContainerOwner<PayState2, PayEffect> {
    /**
     * A null amount is accepted.
     */
    fun setAmount(amount: Double?)
    fun proceed()
    fun setPayable(payable: Payable)
    fun setId(id: Long?)
    fun getCheck(): CheckDTO
    fun getRecipient(): Recipient
}
