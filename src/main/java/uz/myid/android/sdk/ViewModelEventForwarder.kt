package uz.myid.android.sdk

/**
 * Forwards scanned card numbers to the view model.
 */
class ViewModelEventForwarder(
    private val viewModel: TransactionsMainFragment
) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) {
        // Other navigation results are ignored.
        if (result is CardScannedResult) {
            viewModel.viewModel.accept(CardsEvent.CardNumberSubmitted(result.cardNumber))
        }
    }
}
