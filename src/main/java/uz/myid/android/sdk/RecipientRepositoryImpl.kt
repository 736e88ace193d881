/*
 * Looks up a card's owner by sending one CardOwnerRequest to the REST API and mapping the reply to
 * CardRecipientInfo. The sender and recipient accounts both use the caller's card string and UZS.
 */
package uz.myid.android.sdk

import java.util.UUID
import uz.gallenex.common.card.manager.base.Currency

class RecipientRepositoryImpl(
    @JvmField val restApi: TransfersRestApi
) : CardRecipientRepository {

    override suspend fun getInfo(
        card: String
    ): Result<CardRecipientInfo> {
        // Request id is a random UUID plus the current epoch milliseconds, as "<uuid>_<millis>".
        val requestId = "${UUID.randomUUID()}_${System.currentTimeMillis()}"

        val senderUzs = Currency.UZS
        val recipientUzs = Currency.UZS

        // The identifier carries the currency code only when RecipientChecks.isCard accepts the
        // string, and null otherwise; the account currency is always UZS.
        val request = CardOwnerRequest(
            requestId,
            CardOwnerAccount(
                CardOwnerIdentifier(senderUzs.code.takeIf { RecipientChecks.isCard(card) }, card),
                currency = senderUzs.code
            ),
            CardOwnerAccount(
                CardOwnerIdentifier(recipientUzs.code.takeIf { RecipientChecks.isCard(card) }, card),
                currency = recipientUzs.code
            )
        )

        // Only a successful reply is mapped. Missing fields become empty strings or an empty
        // service list, and the card field keeps the caller's input.
        return restApi.getCardOwner(request).map { response ->
            CardRecipientInfo(
                response.cardId ?: "",
                card,
                response.holder ?: "",
                response.pan ?: "",
                response.bank ?: "",
                response.processing ?: "",
                response.cardType ?: "",
                response.services ?: emptyList()
            )
        }
    }
}
