/*
 * Turns add-card screen intents into one-off screen events or list state. The exit, add-new-card
 * and card-selected intents only emit effects. LoadCards sets Loading and emits a confirm event
 * carrying the select-card result. CardsLoaded publishes the mapped list.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.select.card.data.mapper.model.toMyCardListItem
import uz.myid.android.sdk.MyCardsAddNewCardResult as AddNewCardNavResult
import uz.myid.android.sdk.MyCardsSelectCardResult as SelectCardResultData

class MyCardsViewModel : MyCardsViewModelBase() {

    override fun processUserIntent(intent: AddCardAction) {
        when (intent) {
            AddCardAction.ExitAddCardScreen -> {
                sendEffect {
                    AddCardScreenEvent.ExitEvent
                }
            }
            AddCardAction.AddNewCard -> {
                sendEffect {
                    AddCardScreenEvent.ResultEvent(AddNewCardNavResult)
                }
            }
            is AddCardAction.CardSelected -> {
                sendEffect {
                    AddCardScreenEvent.CardEvent(CardWrapper(intent.card))
                }
            }
            AddCardAction.LoadCards -> {
                // Loading stays until this class processes a CardsLoaded intent.
                setState { MyCardsState.Loading }
                sendEffect {
                    AddCardScreenEvent.ConfirmResultEvent(
                        SelectCardResultData
                    )
                }
            }
            is AddCardAction.CardsLoaded -> {
                // Each card is converted twice, first by toMyCardListItem and then by map, before
                // it becomes part of the Loaded state.
                setState { MyCardsState.Loaded(intent.cards.map { it.toMyCardListItem().map() }) }
            }
        }
    }
}
