/*
 * Maps SDK card list items, one for one and in the same order, into two request types that each
 * pair the card id with its expiry date.
 */
package uz.gallenex.feature.installment.add.card.data.mapper.model

import uz.gallenex.feature.installment.contact.details.data.CardInfoItemData
import uz.myid.android.sdk.CardInfo4
import uz.myid.android.sdk.MyCardListItem

/**
 * The card id fills pan, and a null expiry date becomes an empty string through orEmpty.
 */
fun List<MyCardListItem>.toCardInfoRequestList(): List<CardInfoItemData> = map {
    CardInfoItemData(
        pan = it.id,
        expiry = it.expireDate.orEmpty(),
    )
}

fun List<MyCardListItem>.toCreditCardInfoRequestList(): List<CardInfo4> = map {
    CardInfo4(
        it.id,
        it.expireDate.orEmpty(),
    )
}
