/*
 * Screen state holding the available card types and whether the modal is visible. The no-argument
 * constructor starts with no card types and the modal shown.
 */
package uz.myid.android.sdk

import uz.anornank.feature.main.add.card.type.dataSource.model.CardTypeModel

data class AddCardTypeState(
    val cardTypes: List<CardTypeModel>,
    val isModalShown: Boolean,
) {
    constructor() : this(
        cardTypes = emptyList(),
        isModalShown = true,
    )
}
