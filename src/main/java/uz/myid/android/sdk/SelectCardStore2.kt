/*
 * Builds the card-selection store by delegating to a factory-made store seeded from the screen
 * arguments.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.select.card.args.SelectCardArgs
import uz.gallenex.feature.select.card.data.mapper.model.toMyCardListItem

/**
 * With any cards in args the request state starts Succeeded, and with none it starts Failed; the
 * executor factory returns the one injected executor each time.
 */
class SelectCardStore2(
    args: SelectCardArgs,
    executor: MyCardsViewModel,
    storeFactory: ContentSlot,
) : SelectCardStore,
    Store3<AddCardAction, SelectCardState, AddCardScreenEvent> by storeFactory.render(
        initialState = SelectCardState(
            cards = args.cards.map { it.toMyCardListItem().map() },
            showCards = args.showCards,
            maxSelectionCount = args.maxSelection,
            selectedCardId = args.selectedPosition,
            requestState = args.cards.ifEmpty { null }?.let { CardsRequestState.Succeeded }
                ?: CardsRequestState.Failed,
        ),
        executorFactory = {
            executor
        },
        reducer = MessageReducer2(),
    )
