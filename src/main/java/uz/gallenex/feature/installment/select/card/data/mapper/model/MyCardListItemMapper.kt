/*
 * Converts a PaymentMethodCard into a MyCardListItem by copying its fields, wrapping the name in
 * Text.Plain and using the card id as both id and listId.
 */
package uz.gallenex.feature.installment.select.card.data.mapper.model

import uz.gallenex.feature.installment.select.card.data.model.PaymentMethodCard
import uz.gallenex.resource.text.Text
import uz.myid.android.sdk.MyCardListItem

/**
 * The balance is divided by this, so a stored balance of 150000 becomes 1500.0 in the list item.
 */
private const val DECIMAL_DELIMITER = 100.0

fun PaymentMethodCard.toMyCardListItem(): MyCardListItem = MyCardListItem(
    currency = currency,
    cardType = cardType,
    balance = balance / DECIMAL_DELIMITER,
    logoRes = paymentSystemLogo,
    maskedPan = maskedPan,
    iconRes = paymentSystemIcon,
    id = id,
    listId = id,
    name = Text.Plain(name),
    expireDate = expireDate,
    token = token,
)
