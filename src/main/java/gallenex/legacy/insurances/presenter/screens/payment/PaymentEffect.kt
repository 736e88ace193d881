package gallenex.legacy.insurances.presenter.screens.payment

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * One-off events from the payment screen, delivered through a shared flow without replay.
 */
sealed interface PaymentEffect {
    object Reset : PaymentEffect
    data class LaunchCheque(val argument: Arguments.Cheque) : PaymentEffect
    data class PayFailure(val message: String) : PaymentEffect
    /** The card field was tapped: the paying card is to be chosen. */
    object ChooseCard : PaymentEffect
    /** The toolbar's back was tapped. */
    object Close : PaymentEffect
}
