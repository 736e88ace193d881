package uz.myid.android.sdk

// Forwards loaded cards to the fragment's store.
internal class ResultConsumer(private val fragment: SelectCardFragment) : (CardModel2) -> Unit {
    override fun invoke(result: CardModel2) {
        // Other result types are ignored, so the store only ever receives complete card lists.
        if (result is CardListHolder) fragment.store.accept(AddCardAction.CardsLoaded(result.cards))
    }
}
