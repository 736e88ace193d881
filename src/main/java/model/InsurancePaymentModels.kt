package model

// What the insurance payment's view model (gallenex.insurances.presenter.screens.payment.PaymentViewModel)
// is opened with and sends, written from its uses.

/** A sum of money as a whole number: payment amounts in sum, card and account balances in tiyin. */
data class Money(val value: Long)

/** What the insurance payment screen is opened with: the policy's id, its price and the fee. */
data class PaymentArgs(val id: Long, val amount: Money, val fee: Money)

/** A payment of the policy [id] from [target]. */
data class PaymentRequest(val id: Long, val target: PaymentTarget)

/** What the policy is paid from: a card by its token or an account by its number, with its title. */
data class PaymentTarget(val cardToken: String?, val account: String?, val title: String)
