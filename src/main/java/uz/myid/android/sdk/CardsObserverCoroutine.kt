package uz.myid.android.sdk

class CardsObserverCoroutine(private val fragment: CardDetailsFragment2) {
    suspend fun invoke(value: PagingData) {
        // If helper is null, the page is dropped and nothing is submitted.
        fragment.helper?.submitData(value)
    }
}
