/*
 * Turns an AbstractCard into the MyCardListItem shown in a card list, filling in the balance,
 * name, masked number, expiry and the brand's type and images. Three private helpers test the
 * card's subtype in the same order. A card therefore gets a matching type, grey icon and colour
 * logo, or null for all three when no subtype matches.
 */
package uz.gallenex.feature.select.card.data.mapper.model

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.gallenex.legacy.card.api.models.AbstractVisaCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R
import uz.myid.android.sdk.CardType
import uz.myid.android.sdk.DateFormatUtils
import uz.myid.android.sdk.Mapper
import uz.myid.android.sdk.MyCardListItem

/**
 * The card's amount value is divided by this, so 150000 becomes a balance of 1500.0.
 */
private const val DECIMAL_DELIMITER = 100.0

/**
 * Returns a Mapper whose map() reads the receiver card each time it is called, so nothing is
 * computed before then.
 */
internal fun AbstractCard.toMyCardListItem() = object : Mapper<AbstractCard, MyCardListItem>() {
    override fun map(): MyCardListItem {
        return MyCardListItem(
            id = token,
            balanceSum = amount.value.div(DECIMAL_DELIMITER),
            balanceCurrency = Text.Plain(amount.currency.name),
            cardName = Text.Plain(name),
            cardNumber = maskedPan,
            cardType = getCardType(),
            paymentSystemIcon = getPaymentSystemIcon(),
            paymentSystemLogo = getPaymentSystemLogo(),
            validTill = expiryDate?.let { DateFormatUtils.formatMonthYear(it) },
            cardToken = id,
            cardNum = token
        )
    }
}

/**
 * The first matching branch wins, so a card that is a subtype of more than one listed type takes
 * the earlier one. Keep this order in step with the icon and logo helpers.
 */
private fun AbstractCard.getCardType(): CardType? = when (this) {
    is AbstractHumoCard -> CardType.HUMO
    is AnorMasterCard -> CardType.MASTER_CARD
    is AbstractUzCard -> CardType.UZCARD
    is AbstractVisaCard -> CardType.VISA
    else -> null
}

private fun AbstractCard.getPaymentSystemIcon(): Int? = when (this) {
    is AbstractHumoCard -> R.drawable.ic_payment_system_humo_grey
    is AnorMasterCard -> R.drawable.ic_payment_system_mastercard_grey
    is AbstractUzCard -> R.drawable.ic_payment_system_uzcard_grey
    is AbstractVisaCard -> R.drawable.ic_payment_system_visa_grey
    else -> null
}

private fun AbstractCard.getPaymentSystemLogo(): Int? = when (this) {
    is AbstractHumoCard -> R.drawable.ic_payment_system_humo_color
    is AnorMasterCard -> R.drawable.ic_payment_system_mastercard_color
    is AbstractUzCard -> R.drawable.ic_payment_system_uzcard_color
    is AbstractVisaCard -> R.drawable.ic_payment_system_visa_color
    else -> null
}
