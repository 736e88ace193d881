/*
 * Turns a legacy AbstractCard into a PaymentMethodCard. Three private helpers check the card's
 * runtime type to pick a card type, a grey icon and a colour logo, and each returns null for a
 * type it doesn't match. toPaymentMethodCard does not map right away: it returns a Mapper whose
 * map() reads the card only when called.
 */
package uz.gallenex.feature.installment.select.card.data.mapper.model

import uz.gallenex.feature.installment.select.card.data.model.PaymentMethodCard
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.gallenex.legacy.card.api.models.AbstractVisaCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R
import uz.myid.android.sdk.Nc0
import uz.myid.android.sdk.Mapper
import uz.myid.android.sdk.formatMonthYear

/**
 * when takes the first matching branch, so a card that fits several checks gets the earliest one.
 * The icon and logo helpers list the types in the same order, which keeps all three results
 * consistent.
 */
private fun getCardType(card: AbstractCard): Nc0? {
    return when (card) {
        is AbstractHumoCard -> Nc0.HUMO
        is AnorMasterCard -> Nc0.MASTER_CARD
        is AbstractUzCard -> Nc0.UZCARD
        is AbstractVisaCard -> Nc0.VISA
        else -> null
    }
}

private fun getPaymentSystemIcon(card: AbstractCard): Int? {
    return when (card) {
        is AbstractHumoCard -> R.drawable.ic_payment_system_humo_grey
        is AnorMasterCard -> R.drawable.ic_payment_system_mastercard_grey
        is AbstractUzCard -> R.drawable.ic_payment_system_uzcard_grey
        is AbstractVisaCard -> R.drawable.ic_payment_system_visa_grey
        else -> null
    }
}

private fun getPaymentSystemLogo(card: AbstractCard): Int? {
    return when (card) {
        is AbstractHumoCard -> R.drawable.ic_payment_system_humo_color
        is AnorMasterCard -> R.drawable.ic_payment_system_mastercard_color
        is AbstractUzCard -> R.drawable.ic_payment_system_uzcard_color
        is AbstractVisaCard -> R.drawable.ic_payment_system_visa_color
        else -> null
    }
}

fun AbstractCard.toPaymentMethodCard(): Mapper<AbstractCard, PaymentMethodCard> {
    return object : Mapper<AbstractCard, PaymentMethodCard>() {
        override fun map(): PaymentMethodCard {
            // Inside the anonymous Mapper, a plain this would be the Mapper, so the label is
            // needed to reach the card.
            val item = this@toPaymentMethodCard
            return PaymentMethodCard(
                balance = item.amount.value,
                currency = Text.Plain(item.amount.currency.name),
                maskedPan = item.maskedPan,
                name = item.name,
                paymentSystemIcon = getPaymentSystemIcon(item),
                paymentSystemLogo = getPaymentSystemLogo(item),
                cardType = getCardType(item),
                expireDate = item.date?.let { date ->
                    if (getCardType(item) == Nc0.UZCARD) (item as? UzCard)?.expireDateString
                    else date.formatMonthYear()
                },
                // The card token also serves as its id.
                id = item.token,
                token = item.token,
            )
        }
    }
}
