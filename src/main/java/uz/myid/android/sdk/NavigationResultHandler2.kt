package uz.myid.android.sdk

// Forwards the default cheque result to the view model
class NavigationResultHandler2(private val fragment: PaymentItemFragment) : (CardModel2) -> Unit {

    override fun invoke(result: CardModel2) {
        // Results of any other type, and any other ChequeResultKey value, are ignored.
        if (result is ChequeResultKey && result == ChequeResultKey.Default) {
            fragment.viewModel.accept(PaymentsInput.OnResultReceived)
        }
    }
}
