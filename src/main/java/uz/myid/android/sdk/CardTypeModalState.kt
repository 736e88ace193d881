/*
 * Models a card-type modal as hidden, shown, or holding a loaded list of card types.
 */
package uz.myid.android.sdk

import uz.anornank.feature.main.add.card.type.dataSource.model.CardTypeModel

sealed interface CardTypeModalState {
    data object HideModal: CardTypeModalState
    data object ShowModal: CardTypeModalState
    class CardTypesLoaded(val cardTypes: List<CardTypeModel>): CardTypeModalState
}
