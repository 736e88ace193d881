/*
 * Builds a transfer check request from the receiver, its optional participant and the amount, and
 * sends it through the repository. A successful response becomes confirmation arguments. The
 * amount goes out in minor units, and the returned amounts are turned back into major units. A
 * failed Result passes through map unchanged.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments.Amount
import gallenex.legacy.feature.tinkoff.api.models.ConfirmationArg
import gallenex.legacy.feature.tinkoff.impl.model.request.Requests
import kotlin.math.roundToLong
import uz.gallenex.legacy.core.Currency

class CheckUseCaseActual(
    private val repository: ApiRepository,
    private val amountMapper: AmountMapper,
    private val participantMapper: ParticipantMapper
) : CheckUseCase {
    override suspend fun check(params: CheckArguments): Result<ConfirmationArg> {
        val transfer = params.receiver
        val cardNumber = transfer.identification.value
        // The participant is copied field by field into the request type, or left null when the
        // receiver has none.
        val requestParticipant = transfer.participant?.let { participant ->
            Requests.Participant(
                order = participant.order,
                localizedName = participant.localizedName,
                logo = participant.logo,
                country = participant.country,
                displayFee = participant.displayFee,
                participantId = participant.participantId,
                currencies = participant.currencies
            )
        }
        val amount = params.amount
        // Multiplies by 100 and rounds to the nearest whole unit, so 12.3 becomes 1230.
        val requestAmount = Requests.Amount(
            value = amount.value.times(100.0).roundToLong(),
            currency = amount.currency
        )
        val request = Requests.Check(cardNumber, transfer.name, requestParticipant, requestAmount)
        // A missing payment or commission value counts as 0, so a payment of 150000 and a
        // commission of 1500 give a total of 1515.0 UZS.
        return repository.check(request).map { check ->
            // Total shown to the user is payment plus commission, converted from minor units
            val amount2 = Amount(((check.paymentAmount.value ?: 0.0) + (check.commissionAmount.value ?: 0.0)).div(100), Currency.UZS)
            val receivingAmountArg = amountMapper.convertAmount(check.receivingAmount)
            val commissionAmountArg = amountMapper.convertAmount(check.commissionAmount)
            // A missing sender or reference number becomes an empty string, a missing buy rate
            // becomes 0.0, and params.param is passed through untouched.
            ConfirmationArg(
                transfer,
                check.sender ?: "",
                amount2,
                commissionAmountArg,
                receivingAmountArg,
                Amount(check.conversionRateBuy?.rate ?: 0.0, Currency.UZS),
                check.platformReferenceNumber ?: "",
                params.param
            )
        }
    }
}
