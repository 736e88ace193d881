/*
 * Forwards the card from a navigation result to the fragment's view model, wrapped in a
 * ResultEvent.
 */
package uz.myid.android.sdk

internal class NavResultHandler6(
    private val owner: TezQrPayFragment
) : Function1<CardNavResult, Unit> {

    override operator fun invoke(navResult: CardNavResult) {
        owner.viewModel.accept(UiEvent.ResultEvent((navResult.card)))
    }
}
