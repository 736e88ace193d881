/*
 * Defines the user actions of the cards screens as one closed set, so a when over CardsAction can
 * cover every case without an else branch.
 */
package uz.myid.android.sdk

sealed interface CardsAction {
    data object AddCard : CardsAction
    data object AddNewCardFromSelectCards : CardsAction
    data object AddMoreCards : CardsAction
    data object ChooseMyCards : CardsAction
    data object NavigateBack : CardsAction
    class CardInput(
        val cardPan: String,
        val cardExpire: String,
        val cardType: String,
        val cardId: String
    ) : CardsAction

    class CardSelected(val card: CardModel) : CardsAction
    class CardDeleted(val card: CardModel) : CardsAction
    data object DismissMyCards : CardsAction
    data object ContinueClick : CardsAction

}
