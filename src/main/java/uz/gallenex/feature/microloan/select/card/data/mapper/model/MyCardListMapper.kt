/*
 * Maps a stored card to the MyID SDK's MyCardListItem for display. The card's runtime class picks
 * the payment-system type, a grey icon and a coloured logo through three matching type checks. The
 * amount is scaled down and the expiry is formatted per card type.
 */
package uz.gallenex.feature.microloan.select.card.data.mapper.model

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.gallenex.legacy.card.api.models.AbstractVisaCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R
import uz.myid.android.sdk.CardType
import uz.myid.android.sdk.MyCardListItem
import uz.myid.android.sdk.formatMonthYear

/**
 * The amount value is divided by this, so 150000 becomes 1500.0.
 */
private const val DECIMAL_DELIMITER = 100.0

/**
 * Checks run top to bottom and the first match wins, so branch order decides a card that fits more
 * than one type; any other card gives null.
 */
private fun getCardType(card: AbstractCard): CardType? = when(card) {
    is AbstractHumoCard -> CardType.HUMO
    is AnorMasterCard -> CardType.MASTER_CARD
    is AbstractUzCard -> CardType.UZCARD
    is AbstractVisaCard -> CardType.VISA
    else -> null
}

/**
 * Uses the same type order as getCardType, so icon, logo and type agree for a given card.
 */
private fun getPaymentSystemIcon(card: AbstractCard) = when(card) {
    is AbstractHumoCard -> R.drawable.ic_payment_system_humo_grey
    is AnorMasterCard -> R.drawable.ic_payment_system_mastercard_grey
    is AbstractUzCard -> R.drawable.ic_payment_system_uzcard_grey
    is AbstractVisaCard -> R.drawable.ic_payment_system_visa_grey
    else -> null
}
private fun getPaymentSystemLogo(card: AbstractCard) = when(card) {
    is AbstractHumoCard -> R.drawable.ic_payment_system_humo_color
    is AnorMasterCard -> R.drawable.ic_payment_system_mastercard_color
    is AbstractUzCard -> R.drawable.ic_payment_system_uzcard_color
    is AbstractVisaCard -> R.drawable.ic_payment_system_visa_color
    else -> null
}


/**
 * The balance label is the currency's name. The token fills both cardLogo and cardToken.
 */
fun AbstractCard.toMyCardListItem(): MyCardListItem = MyCardListItem(
    balance = Text.Plain(amount.currency.name),
    balance_sum = amount.value / DECIMAL_DELIMITER,
    paymentSystem = getCardType(this),
    paymentSystemLogo = getPaymentSystemLogo(this),
    maskedCardName = maskedPan,
    paymentSystemIcon = getPaymentSystemIcon(this),
    cardLogo = token,
    cardId = id,
    cardMaskedWithName = Text.Plain(name),
    expireData = date?.let {
        // For UZCARD the expiry comes from UzCard.expireDateString, not from formatting date. It
        // is null if the card is not a UzCard. A null date gives a null expiry for every type.
        if(getCardType(this) == CardType.UZCARD) {
            (this as? UzCard)?.expireDateString
        } else {
            formatMonthYear(it)
        }
    },
    cardToken = token
)
