/*
 * Fills a HumoPayFragment's card view from a Card with a fixed background and logo, the formatted
 * balance, name, masked PAN and expiry.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.anormobile.retail.R

class CardBinder2(val fragment: HumoPayFragment) : (Card) -> Unit {
    override fun invoke(card: Card) {
        fragment.binding().cardBackground.setBackgroundResource(R.drawable.ic_bc_anor)
        fragment.binding().logoImage.setImageResource(R.drawable.ic_logo_with_text)
        fragment.binding().balanceText.text = UiUtils.formatAmountUzs(card.balance)
        fragment.binding().nameText.text = card.name
        fragment.binding().panText.text = PanUtils.maskLast4(card.maskedPan)
        // A formatting exception is only printed, leaving the fields already set intact, and a
        // null expiry clears the text.
        try {
            val expiry = card.expireDate
            fragment.binding().expireDateText.text = if (expiry != null) PanUtils.formatExpiry(expiry, card.maskedPan) else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
