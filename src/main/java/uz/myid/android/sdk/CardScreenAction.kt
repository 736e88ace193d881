/*
 * Actions the card screen can send, as a sealed set so a when over them is exhaustive; some carry
 * entered text or the chosen card.
 */
package uz.myid.android.sdk

sealed interface CardScreenAction {
    class CardNumberEntered(val number: String) : CardScreenAction
    class CardExpireEntered(val expire: String) : CardScreenAction

    data object CardScanClick : CardScreenAction

    data object ContinueClick : CardScreenAction

    class CardSelected(val card: MyCardListItem) : CardScreenAction

    data object SelectMyCards : CardScreenAction

    data object NavigateBack : CardScreenAction

    data object SmsSuccessfullyConfirmed : CardScreenAction
}
