/*
 * Handles a navigation result by asking the fragment's store to reload the ski-pass cards.
 */
package uz.myid.android.sdk

internal class AcceptEventLambda(
    private val fragment: SkiPassCardsListFragment
) : Function1<NavResult, Unit> {

    override fun invoke(result: NavResult) {
        fragment.store.accept(CardsScreenAction.ReloadSkiPassCards)
    }
}
