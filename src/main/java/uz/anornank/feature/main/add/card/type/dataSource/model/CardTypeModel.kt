/*
 * Pairs an integer id with an integer card type value.
 */
package uz.anornank.feature.main.add.card.type.dataSource.model

data class CardTypeModel(
    val id: Int,
    val cardType: Int
)
