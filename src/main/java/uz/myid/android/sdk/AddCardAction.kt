/*
 * Defines the add-card screen's actions: loading cards, receiving the loaded list, selecting a
 * card, adding a new card and leaving the screen.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard

sealed interface AddCardAction {

    data object LoadCards : AddCardAction

    class CardsLoaded(val cards: List<AbstractCard>) : AddCardAction

    class CardSelected(val card: MyCardListItem) : AddCardAction

    data object AddNewCard : AddCardAction

    data object ExitAddCardScreen : AddCardAction
}
