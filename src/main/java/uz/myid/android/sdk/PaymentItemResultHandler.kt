/*
 * Callback for card results that passes a selected card to the fragment's view model as
 * CardSelected and a newly added card as CardAdded; any other result type is ignored.
 */
package uz.myid.android.sdk

class PaymentItemResultHandler internal constructor(
    private val fragment: PaymentItemFragment
) : Lambda(1), Function1<CardModel2, Unit> {

    override fun invoke(result: CardModel2) {
        if (result is SelectedCardResult) {
            PaymentItemFragment.NO_VALUE
            fragment.viewModel.accept(PaymentItemIntent.CardSelected(result.value))
        } else if (result is AddedCardResult) {
            PaymentItemFragment.NO_VALUE
            fragment.viewModel.accept(PaymentItemIntent.CardAdded(result.value))
        }
    }
}
