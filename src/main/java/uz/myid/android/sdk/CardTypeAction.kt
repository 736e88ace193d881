/*
 * Single action for the card type picker, carrying the chosen CardTypeModel.
 */
package uz.myid.android.sdk

import uz.anornank.feature.main.add.card.type.dataSource.model.CardTypeModel

sealed interface CardTypeAction {
    class CardTypeSelected(val cardType: CardTypeModel) : CardTypeAction
}
