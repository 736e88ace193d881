package gallenex.legacy.insurances.presenter.screens.payment

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * One-off events from the payment screen, delivered through a shared flow without replay.
 */
sealed interface PaymentEffect {
    object Reset : PaymentEffect
    data class LaunchCheque(val argument: Arguments.Cheque) : PaymentEffect
    data class PayFailure(val message: String) : PaymentEffect
}
