/*
 * Builds a Cheque from a transfer status response. It parses the transfer time, takes the receiver
 * from ReceiverResponseMapper, and sets the participant name and logo from the response. Amounts
 * are converted through AmountMapper.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments.Amount
import gallenex.legacy.feature.tinkoff.api.models.Arguments.Cheque
import gallenex.legacy.feature.tinkoff.impl.model.response.Responses
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import uz.gallenex.legacy.core.Currency

class ChequeMapper(
    private val amountMapper: AmountMapper,
    private val receiverResponseMapper: ReceiverResponseMapper
) {
    fun map(value: Responses.Status): Cheque {
        Log2.logInfo("Response $value")

        val transferDate = value.transferDate
        // A missing, unparseable or null-parsed transfer date falls back to the current time, so
        // the cheque always has a date.
        val date = if (transferDate != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            // The pattern matches 'Z' only as a literal character, so the time zone must be set
            // here for the text to be read as GMT. Without it, the device zone would shift the
            // time.
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            try {
                sdf.parse(transferDate) ?: Date()
            } catch (e: ParseException) {
                Log2.logErrorThrowable(e)
                Date()
            }
        } else {
            Date()
        }

        // Inside this block, participant and copy refer to the mapped receiver, so the cheque's
        // receiver is that receiver with only its participant replaced.
        with(receiverResponseMapper.map(value.receiver)) {
            // A missing transfer state becomes INVALID rather than null.
            val transferStatus = value.transferState?.state ?: TransferStatus.INVALID
            val logo = value.participantLogo ?: ""
            val name = value.participantName ?: ""
            // A missing name or logo in the response overwrites the receiver's own values with
            // empty strings, not leaving them as they were.
            val participantUpd =
                participant.copy(localizedName = name, logo = logo)
            return Cheque(
                state = transferStatus,
                receiver = copy(participant = participantUpd),
                senderName = value.senderName.orEmpty(),
                exchangeRate = Amount(value.rate ?: 0.0, Currency.UZS),
                paymentAmount = amountMapper.convertAmount(value.paymentAmount),
                cardNumberFrom = value.tokenOrAccount.orEmpty(),
                commissionAmount = amountMapper.convertAmount(value.commissionAmount),
                receivingAmount = amountMapper.convertAmount(value.receivingAmount),
                transferDate = date,
                id = value.platformReferenceNumber.orEmpty(),
                ofdId = value.ofdId.orEmpty()
            )
        }
    }
}
