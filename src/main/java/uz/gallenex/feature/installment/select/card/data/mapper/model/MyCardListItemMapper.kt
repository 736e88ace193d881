package uz.gallenex.feature.installment.select.card.data.mapper.model

import uz.gallenex.feature.installment.select.card.data.model.PaymentMethodCard
import uz.gallenex.resource.text.Text
import uz.myid.android.sdk.c73

/**
 * Balance arrives in minor units; dividing by 100.0 gives major units, so 150050 becomes 1500.5.
 */
private const val DECIMAL_DELIMITER = 100.0

fun PaymentMethodCard.toMyCardListItem(): c73 = c73(
    currency = currency,
    cardType = cardType,
    balance = balance / DECIMAL_DELIMITER,
    paymentSystemLogo = paymentSystemLogo,
    maskedPan = maskedPan,
    paymentSystemIcon = paymentSystemIcon,
    id = id,
    cardId = id,
    name = Text.Plain(name),
    expireDate = expireDate,
    token = token,
)
