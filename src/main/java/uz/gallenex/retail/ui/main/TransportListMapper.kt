/*
 * Converts each card to an Atto, with the expiry built from expireDate's first two and last two
 * characters, so "1227" gives "12 / 27" and a null date gives " / ".
 */
package uz.gallenex.retail.ui.main

import uz.gallenex.legacy.card.api.models.transport.Atto
import uz.myid.android.sdk.AttoCard

class TransportListMapper : suspend (List<AttoCard>) -> List<Atto> {
    override suspend fun invoke(input: List<AttoCard>): List<Atto> {
        return input.map { card ->
            val string  = "${card.expireDate?.take(2).orEmpty()} / ${card.expireDate?.takeLast(2).orEmpty()}"
            Atto(card.id, card.name, card.amount, card.title, string,card.name,card.recipientId)
        }
    }
}
