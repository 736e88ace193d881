package uz.myid.android.sdk

/**
 * Hands the recipient picked in the recipients sheet to the transfers main screen's store, which
 * opens the transfer to that card.
 */
class ResultDispatcher4(
    private val fragment: TransactionsMainFragment
) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) {
        // Other navigation results are ignored.
        if (result is RecipientPanResult) {
            fragment.viewModel.accept(CardsEvent.CardNumberSubmitted(result.pan))
        }
    }
}
