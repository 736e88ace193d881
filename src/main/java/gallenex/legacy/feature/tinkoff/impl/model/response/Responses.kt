/*
 * Declares data classes, nested in Responses, that describe response payloads. Each property
 * carries a SerializedName key naming the field it maps to, and in several classes that key
 * differs from the Kotlin property name. The types nest: Check and Status hold Receiver, Amount
 * and TransferState values, while Receiver and Originator hold an Identification. Receiver also
 * holds a Participant, and wrappers such as Receivers and Participants hold lists of items. None
 * of the nested classes declares methods beyond what data classes generate.
 */
package gallenex.legacy.feature.tinkoff.impl.model.response

import uz.gallenex.legacy.core.Currency
import uz.myid.android.sdk.IdentificationType
import uz.myid.android.sdk.SerializedName
import uz.myid.android.sdk.eE3 as TransferStatus

/**
 * Responses holds no state of its own and only groups the types, which are referenced as
 * Responses.Amount, Responses.Check and so on.
 */
class Responses {
    /**
     * value defaults to null but currency has no default, so code constructing an Amount must pass
     * currency and may omit value; currency is a plain String here, not the Currency type used in
     * other classes.
     */
    data class Amount(
        @SerializedName("amount")
        val value: Double? = null,
        @SerializedName("currency")
        val currency: String?
    )

    /**
     * The four amount fields are non-null here, unlike the nullable amounts in Status, so a Check
     * built in Kotlin must supply all four.
     */
    data class Check(
        @SerializedName("platformReferenceNumber")
        val platformReferenceNumber: String?,
        @SerializedName("originator")
        val originator: Originator?,
        @SerializedName("receiver")
        val receiver: Receiver?,
        @SerializedName("sender")
        val sender: String?,
        @SerializedName("paymentAmount")
        val paymentAmount: Amount,
        @SerializedName("settlementAmount")
        val settlementAmount: Amount,
        @SerializedName("receivingAmount")
        val receivingAmount: Amount,
        @SerializedName("commissionAmount")
        val commissionAmount: Amount,
        @SerializedName("checkDate")
        val checkDate: String?,
        @SerializedName("conversionRateBuy")
        val conversionRateBuy: ConversionRateBuy?,
        @SerializedName("transferState")
        val transferState: TransferState?
    )

    /**
     * originatorCurrency is typed as Currency while settlementCurrency is typed as Any, so code
     * reading settlementCurrency gets no Currency typing and must check what it holds.
     */
    data class ConversionRateBuy(
        @SerializedName("originatorCurrency")
        val originatorCurrency: Currency,
        @SerializedName("settlementCurrency")
        val settlementCurrency: Any,
        @SerializedName("rate")
        val rate: Double?,
        @SerializedName("baseRate")
        val baseRate: Double?
    )

    /**
     * All six figures are nullable Doubles, so any rate or limit may be absent and callers must
     * handle null before comparing an amount against it.
     */
    data class ExchangeRate(
        @SerializedName("minLimit")
        val minLimit: Double?,
        @SerializedName("buyRate")
        val buyRate: Double?,
        @SerializedName("onceLimit")
        val onceLimit: Double?,
        @SerializedName("dayLimit")
        val dayLimit: Double?,
        @SerializedName("monthLimit")
        val monthLimit: Double?,
        @SerializedName("commissionRate")
        val commissionRate: Double?
    )

    data class Identification(
        @SerializedName("type")
        val type: IdentificationType,
        @SerializedName("value")
        val value: String
    )

    data class OFD(
        @SerializedName("id")
        val id: Long?,
        @SerializedName("fiscalSign")
        val fiscalSign: String?,
        @SerializedName("qRCodeUrl")
        val qRCodeUrl: String?,
        @SerializedName("terminalId")
        val terminalId: String?
    )

    /**
     * Unlike most responses here, all three fields are non-null types.
     */
    data class OTPSendResponse(
        @SerializedName("otpId")
        val otpId: String,
        @SerializedName("maskedPhoneNumber")
        val maskedPhoneNumber: String,
        @SerializedName("expiryTimeSeconds")
        val expiryTimeSeconds: Int
    )

    data class Originator(
        @SerializedName("identification")
        val identification: Identification
    )

    data class Param(
        @SerializedName("pan")
        val pan: String,
        @SerializedName("exp")
        val exp: String,
    )

    data class Participant(
        @SerializedName("order")
        val order: String?,
        @SerializedName("localizedName")
        val localizedName: String?,
        @SerializedName("logo")
        val logo: String?,
        @SerializedName("country")
        val country: String?,
        @SerializedName("displayFee")
        val displayFee: Float?,
        @SerializedName("participantId")
        val participantId: Long?,
        @SerializedName("currencies")
        val currencies: List<Currency>?
    )

    /**
     * The property is named list but maps to the participantList key, and the list may be null as
     * well as empty.
     */
    data class Participants(
        @SerializedName("participantList")
        val list: List<Participant>?
    )

    data class Receiver(
        @SerializedName("identification")
        val identification: Identification?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("participant")
        val participant: Participant?,
        @SerializedName("currencies")
        val currencies: List<Currency>?
    )

    /**
     * name maps to the displayName key and state maps to transferState, reusing the same
     * TransferState type as Check and Status.
     */
    data class ReceiverAvailable(
        @SerializedName("displayName")
        val name: String?,
        @SerializedName("transferState")
        val state: TransferState?
    )

    data class Receivers(
        @SerializedName("clientList")
        val clientList: List<Receiver>?
    )

    /**
     * Several properties are renamed from their keys: participantLogo reads logo, senderName reads
     * originatorFullName and tokenOrAccount reads paymentType. Every field is nullable, and ofdId
     * is a String here while OFD.id is a Long.
     */
    data class Status(
        @SerializedName("platformReferenceNumber")
        val platformReferenceNumber: String?,
        @SerializedName("receiver")
        val receiver: Receiver?,
        @SerializedName("receiverPhoneNumber")
        val receiverPhoneNumber: String?,
        @SerializedName("receiverName")
        val receiverName: String?,
        @SerializedName("participantName")
        val participantName: String?,
        @SerializedName("logo")
        val participantLogo: String?,
        @SerializedName("originatorFullName")
        val senderName: String?,
        @SerializedName("rate")
        val rate: Double?,
        @SerializedName("paymentType")
        val tokenOrAccount: String?,
        @SerializedName("paymentAmount")
        val paymentAmount: Amount?,
        @SerializedName("receivingAmount")
        val receivingAmount: Amount?,
        @SerializedName("commissionAmount")
        val commissionAmount: Amount?,
        @SerializedName("transferDate")
        val transferDate: String?,
        @SerializedName("transferState")
        val transferState: TransferState?,
        @SerializedName("ofdId")
        val ofdId: String?
    )

    /**
     * status holds a TransferStatus directly rather than a TransferState, so an entry carries no
     * error code or message. paymentAmount is a bare Long, not an Amount, so it has no currency
     * attached.
     */
    data class TransferHistory(
        @SerializedName("originatorReferenceNumber")
        val originatorReferenceNumber: String?,
        @SerializedName("transactionDate")
        val transactionDate: String?,
        @SerializedName("status")
        val status: TransferStatus?,
        @SerializedName("receiverPhoneNumber")
        val receiverPhoneNumber: String?,
        @SerializedName("paymentAmount")
        val paymentAmount: Long?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("participant")
        val participant: Participant?,
    )

    /**
     * All three fields are non-null, so a TransferState built in Kotlin always pairs a status with
     * an errorCode and an errorMessage.
     */
    data class TransferState(
        @SerializedName("state")
        val state: TransferStatus,
        @SerializedName("errorCode")
        val errorCode: Int,
        @SerializedName("errorMessage")
        val errorMessage: String
    )
}
