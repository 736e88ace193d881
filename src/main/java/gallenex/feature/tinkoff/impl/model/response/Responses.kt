package gallenex.feature.tinkoff.impl.model.response

import currency.Currency
import transfer.IdentificationType
import transfer.TransferStatus
import json.JsonName

class Responses {

    data class OTPSendResponse(
        @field:JsonName("otpId") val otpId: String,
        @field:JsonName("maskedPhoneNumber") val maskedPhoneNumber: String,
        @field:JsonName("expiryTimeSeconds") val expiryTimeSeconds: Int,
    )

    /**
     * Every field is nullable, so a sparse history entry still maps. Here paymentAmount is a plain
     * Long, while Status uses an Amount object.
     */
    data class TransferHistory(
        @field:JsonName("originatorReferenceNumber") val originatorReferenceNumber: String?,
        @field:JsonName("transactionDate") val transactionDate: String?,
        @field:JsonName("status") val status: TransferStatus?,
        @field:JsonName("receiverPhoneNumber") val receiverPhoneNumber: String?,
        @field:JsonName("paymentAmount") val paymentAmount: Long?,
        @field:JsonName("displayName") val displayName: String?,
        @field:JsonName("participant") val participant: Participant?,
    )

    data class Receiver(
        @field:JsonName("identification") val identification: Identification?,
        @field:JsonName("displayName") val displayName: String?,
        @field:JsonName("participant") val participant: Participant?,
        @field:JsonName("currencies") val currencies: List<Currency>?,
    )

    /**
     * The wire key "displayName" lands in name, and "transferState" lands in state.
     */
    data class ReceiverAvailable(
        @field:JsonName("displayName") val name: String?,
        @field:JsonName("transferState") val state: TransferState?,
    )

    /**
     * type and value are non-null. An identification object missing either key cannot be mapped.
     */
    data class Identification(
        @field:JsonName("type") val type: IdentificationType,
        @field:JsonName("value") val value: String,
    )

    /**
     * The list is nullable, so a response without "participantList" gives null, not an empty list.
     */
    data class Participants(
        @field:JsonName("participantList") val list: List<Participant>?,
    )

    data class Receivers(
        @field:JsonName("clientList") val clientList: List<Receiver>?,
    )

    data class Participant(
        @field:JsonName("order") val order: String?,
        @field:JsonName("localizedName") val localizedName: String?,
        @field:JsonName("logo") val logo: String?,
        @field:JsonName("country") val country: String?,
        @field:JsonName("displayFee") val displayFee: Float?,
        @field:JsonName("participantId") val participantId: Long?,
        @field:JsonName("currencies") val currencies: List<Currency>?,
    )

    /**
     * value defaults to null but currency has no default. A caller building an Amount must always
     * pass currency explicitly.
     */
    data class Amount(
        @field:JsonName("amount") val value: Double? = null,
        @field:JsonName("currency") val currency: String?,
    )

    /**
     * Most fields are nullable because any of these keys may be missing. Several keys map to
     * properties with other names: "logo" to participantLogo, "originatorFullName" to senderName,
     * "paymentType" to tokenOrAccount.
     */
    data class Status(
        @field:JsonName("platformReferenceNumber") val platformReferenceNumber: String?,
        @field:JsonName("receiver") val receiver: Receiver?,
        @field:JsonName("receiverPhoneNumber") val receiverPhoneNumber: String?,
        @field:JsonName("receiverName") val receiverName: String?,
        @field:JsonName("participantName") val participantName: String?,
        @field:JsonName("logo") val participantLogo: String?,
        @field:JsonName("originatorFullName") val senderName: String?,
        @field:JsonName("rate") val rate: Double?,
        @field:JsonName("paymentType") val tokenOrAccount: String?,
        @field:JsonName("paymentAmount") val paymentAmount: Amount?,
        @field:JsonName("receivingAmount") val receivingAmount: Amount?,
        @field:JsonName("commissionAmount") val commissionAmount: Amount?,
        @field:JsonName("transferDate") val transferDate: String?,
        @field:JsonName("transferState") val transferState: TransferState?,
        @field:JsonName("ofdId") val ofdId: String?
    )

    /**
     * state, errorCode and errorMessage are non-null and have no defaults. Every response that
     * includes a transferState object must carry all three keys.
     */
    data class TransferState(
        @field:JsonName("state") val state: TransferStatus,
        @field:JsonName("errorCode") val errorCode: Int,
        @field:JsonName("errorMessage") val errorMessage: String,
    )

    /**
     * The four amount objects are non-null, unlike the rest of the fields. A check response
     * missing any of them cannot be mapped.
     */
    data class Check(
        @field:JsonName("platformReferenceNumber") val platformReferenceNumber: String?,
        @field:JsonName("originator") val originator: Originator?,
        @field:JsonName("receiver") val receiver: Receiver?,
        @field:JsonName("sender") val sender: String?,
        @field:JsonName("paymentAmount") val paymentAmount: Amount,
        @field:JsonName("settlementAmount") val settlementAmount: Amount,
        @field:JsonName("receivingAmount") val receivingAmount: Amount,
        @field:JsonName("commissionAmount") val commissionAmount: Amount,
        @field:JsonName("checkDate") val checkDate: String?,
        @field:JsonName("conversionRateBuy") val conversionRateBuy: ConversionRateBuy?,
        @field:JsonName("transferState") val transferState: TransferState?
    )

    data class Originator(
        @field:JsonName("identification") val identification: Identification
    )

    /**
     * settlementCurrency is typed Any, so its shape is not checked when mapped. Callers must
     * inspect its runtime type before use, unlike originatorCurrency.
     */
    data class ConversionRateBuy(
        @field:JsonName("originatorCurrency") val originatorCurrency: Currency,
        @field:JsonName("settlementCurrency") val settlementCurrency: Any,
        @field:JsonName("rate") val rate: Double?,
        @field:JsonName("baseRate") val baseRate: Double?
    )

    data class Param(
        @field:JsonName("pan") val pan: String,
        @field:JsonName("exp") val exp: String
    )

    data class OFD(
        @field:JsonName("id") val id: Long?,
        @field:JsonName("fiscalSign") val fiscalSign: String?,
        @field:JsonName("qRCodeUrl") val qRCodeUrl: String?,
        @field:JsonName("terminalId") val terminalId: String?,
    )

    data class ExchangeRate(
        @field:JsonName("minLimit") val minLimit: Double?,
        @field:JsonName("buyRate") val buyRate: Double?,
        @field:JsonName("onceLimit") val onceLimit: Double?,
        @field:JsonName("dayLimit") val dayLimit: Double?,
        @field:JsonName("monthLimit") val monthLimit: Double?,
        @field:JsonName("commissionRate") val commissionRate: Double?,
    )
}
