package gallenex.insurances.presenter.screens.payment

import model.Money

/** A card or account as the insurance payment screen shows it, with the token or number that pays with it. */
data class PaymentMethodUi(
    val title: String,
    val subtitle: String,
    val balance: Money,
    val logoRes: Int?,
    val type: Type,
    val token: String,
) {
    /** Whether [token] is a card's token or an account's number. */
    enum class Type { TOKEN, ACCOUNT }
}

/** What the insurance payment screen is told once: no card chosen, paid, or refused with a message. */
sealed interface PaymentEvent {
    data object NoMethodSelected : PaymentEvent

    class Success(val result: Unit) : PaymentEvent

    class Error(val message: String) : PaymentEvent
}
