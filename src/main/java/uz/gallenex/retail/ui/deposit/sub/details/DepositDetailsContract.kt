package uz.gallenex.retail.ui.deposit.sub.details

/** The deposit details screen's state and one-off effects. */
object DepositDetailsContract {

    /** Whether the screen's details are loading. */
    data class State(val isLoading: Boolean)

    /** One-off effects of the details screen; it has none of its own yet. */
    sealed interface SideEffect
}
