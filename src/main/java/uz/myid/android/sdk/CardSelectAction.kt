/*
 * Defines a closed set of card-selection actions; only CardSelected carries data, the chosen card,
 * and the others carry none.
 */
package uz.myid.android.sdk

sealed interface CardSelectAction {
    class CardSelected(val card: MyCardListItem) : CardSelectAction
    data object ExitInstallmentAddCardScreen : CardSelectAction
    data object LoadCards : CardSelectAction
    data object BottomScreenDragged : CardSelectAction
    data object AddNewCard : CardSelectAction
}
