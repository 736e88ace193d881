/*
 * Looks up a card owner's name by sending a card info request whose sender and recipient both
 * describe the same card, then maps the response to a CardOwnerInfo. Failures from the API pass
 * through the returned Result unchanged.
 */
package uz.myid.android.sdk

import java.util.UUID
import uz.gallenex.common.card.manager.base.Currency

class TransactionsMainRepositoryImpl(
    private val restApi: TransactionsRestApi
) {

    suspend fun getCardInfo(
        cardNumber: String
    ): Result<CardOwnerInfo> {
        val cardParamsRequest = CardParamsRequest(
            params = CardNumberParams(
                number = cardNumber,
                mb = Currency.UZS.code.takeIf {
                    // The mb field carries the UZS code only for numbers starting with this prefix
                    // and is null for any other card.
                    cardNumber.startsWith(
                        prefix = "5477"
                    )
                }
            ),
            currency = Currency.UZS.code
        )
        val cardParamsRequest1 = CardParamsRequest(
            params = CardNumberParams(
                number = cardNumber,
                mb = Currency.UZS.code.takeIf {
                    cardNumber.startsWith(
                        prefix = "5477"
                    )
                }
            ),
            currency = Currency.UZS.code
        )
        // A random UUID joined to the current time in milliseconds gives each request its own
        // transaction id.
        val cardInfoRequest = CardInfoRequest(
            agentTranId = "${UUID.randomUUID()}_${System.currentTimeMillis()}",
            from = cardParamsRequest1,
            to = cardParamsRequest
        )
        // A missing recipient name becomes an empty string rather than failing the lookup.
        return restApi.getCardInfo(model = cardInfoRequest).map { response ->
            CardOwnerInfo(
                cardNumber = cardNumber,
                fullName = response.recipientFullName ?: "",
            )
        }
    }
}

/** The transfers flow's name for the card owner lookup. */
typealias TransactionsMainRepository = TransactionsMainRepositoryImpl
