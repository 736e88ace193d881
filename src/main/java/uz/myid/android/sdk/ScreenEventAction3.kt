/*
 * Ignores the card it receives and asks the owner's store to reload ski pass cards.
 */
package uz.myid.android.sdk

internal class ScreenEventAction3(private val owner: AmirsoySkiPassCardsListFragment) : (CardModel2) -> Unit {
    override fun invoke(it: CardModel2) {
        owner.store.accept(
            CardsScreenAction.ReloadSkiPassCards
        )
    }
}
