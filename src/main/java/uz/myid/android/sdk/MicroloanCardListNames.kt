package uz.myid.android.sdk

import uz.gallenex.resource.text.Text

/**
 * A list item of a card under the names that the microloan card mapper (`toMyCardListItem` in
 * `uz.gallenex.feature.microloan.select.card.data.mapper.model`) gives its fields.
 */
fun MyCardListItem(
    balance: Text?,
    balance_sum: Number?,
    paymentSystem: CardType?,
    paymentSystemLogo: Int?,
    maskedCardName: String,
    paymentSystemIcon: Int?,
    cardLogo: String,
    cardId: Long,
    cardMaskedWithName: Text?,
    expireData: String?,
    cardToken: String,
): MyCardListItem = MyCardListItem(
    currency = balance, cardType = paymentSystem, balance = balance_sum, logoRes = paymentSystemLogo,
    maskedPan = maskedCardName, iconRes = paymentSystemIcon, id = cardId.toString(), listId = cardLogo, name = cardMaskedWithName,
    expireDate = expireData, token = cardToken,
)

/** Month and year of a card's expiry ("MMyy"), as the microloan card mapper calls it. */
fun formatMonthYear(date: java.util.Date): String? = date.formatMonthYear()
