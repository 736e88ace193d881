/*
 * Turns an API response into a CardModel for display. The response must actually be an
 * AbstractCard. The payment-system logo and CardType are chosen by the card's concrete subtype.
 * The expiry date is formatted only when the source has one, and the bank logo is always
 * ic_gallenex.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.transfer.contract.data.model.CardModel
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractMasterCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.gallenex.legacy.card.api.models.AbstractVisaCard
import uz.anormobile.retail.R

class  CardModelMapper(private val source : ApiResponse) : Transformer4() {
    override fun map(): CardModel {
        // Any source that is not an AbstractCard makes this cast throw ClassCastException.
        val card = source as AbstractCard
        return CardModel(
            token = card.token,
            amount = card.amount.value,
            amountCurrency = card.amount.currency.name,
            panMask = card.maskedPan,
            ownerName = card.name,
            cardLogo = when {
                // The first matching subtype wins. A card of any other subtype gets a null logo
                // here and a null cardType below, so both checks must stay in the same order to
                // match.
                source is AbstractHumoCard -> R.drawable.ic_payment_system_humo_grey
                source is AbstractMasterCard -> R.drawable.ic_payment_system_mastercard_grey
                source is AbstractUzCard -> R.drawable.ic_payment_system_uzcard_grey
                source is AbstractVisaCard -> R.drawable.ic_payment_system_visa_grey
                else -> null
            },
            cardType = when {
                source is AbstractHumoCard -> CardType.HUMO
                source is AbstractMasterCard -> CardType.MASTER_CARD
                source is AbstractUzCard -> CardType.UZCARD
                source is AbstractVisaCard -> CardType.VISA
                else -> null
            },
            expireDate = source.date?.let { DateUtils3.formatMonthYear(it) },
            id = source.id,
            bankLogo = R.drawable.ic_gallenex
        )
    }

}
