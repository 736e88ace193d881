package uz.gallenex.retail.ui.main.fragments.payments.cashback.raise

/**
 * Intents sent to this screen; each case is a distinct action handled in one place.
 */
sealed interface Action {

    object Dismiss: Action

    data class Amount(val value: Double) : Action
}

/** The view model takes an [Action] as a recommendation of the amount to send. */
typealias Recommendation = Action
