/*
 * Turns the Init action into a loaded state listing every CardAddOption as a CardTypeModel, and
 * turns a selected card type into a one-off effect. The selection is matched back to a
 * CardAddOption by id, so the ids published on Init are the ones the selection step expects back.
 */
package uz.myid.android.sdk

import uz.anornank.feature.main.add.card.type.dataSource.model.CardTypeModel
import uz.myid.android.sdk.CardTypeAction as CardTypeModalIntent

class CardTypeViewModel :
    BaseViewModel<CardTypeModalIntent, CardTypeModalAction, AddCardTypeState, CardTypeModalState, CardTypeModalEffect>() {

    override fun onAction(action: CardTypeModalAction) {
        when (action) {
            CardTypeModalAction.Init ->
                postState(
                    CardTypeModalState.CardTypesLoaded(
                        cardTypes = CardAddOption.entries.map {
                            CardTypeModel(
                                id = it.id, cardType = it.type
                            )
                        }
                    )
                )
        }
    }

    override fun onIntent(intent: CardTypeModalIntent) {
        when (intent) {
            is CardTypeModalIntent.CardTypeSelected -> {
                // An id that matches no option gives null here, and like any option other than
                // ORDERCARD or ADDCARD it falls to the Unknown effect.
                when (CardAddOption.entries.find { it.id == intent.cardType.id }) {
                    CardAddOption.ORDERCARD ->
                        emitEffect(
                            CardTypeModalEffect.OrderCard
                        )

                    CardAddOption.ADDCARD     ->
                        emitEffect(
                            CardTypeModalEffect.AddCard
                        )

                    else                      ->
                        emitEffect(
                            CardTypeModalEffect.Unknown
                        )
                }
            }
        }
    }

}
