/*
 * Holds the Gson models for a transfer service's responses: OTP dispatch, receiver and participant
 * lookups, transfer history, status, check, OFD data and exchange-rate limits. Each property takes
 * its JSON key from @field:SerializedName, which puts the annotation on the backing field, where
 * Gson reads it. Larger responses nest the smaller ones, so Receiver, Participant, Identification,
 * Amount and TransferState are shared by several parents, and changing one reshapes every response
 * that holds it. Gson sets fields reflectively, so non-null types and default values are not
 * enforced during parsing.
 */
package gallenex.feature.tinkoff.impl.model.response

import com.google.gson.annotations.SerializedName
import currency.Currency
import transfer.IdentificationType
import transfer.TransferStatus

/**
 * Acts only as a namespace with no members of its own; the nested classes are static, so they are
 * built without a Responses instance.
 */
class Responses {

    data class OTPSendResponse(
        @field:SerializedName("otpId") val otpId: String,
        @field:SerializedName("maskedPhoneNumber") val maskedPhoneNumber: String,
        @field:SerializedName("expiryTimeSeconds") val expiryTimeSeconds: Int,
    )

    /**
     * Here paymentAmount is a plain Long, while Status and Check read an Amount object for the
     * same key, so the two shapes are not interchangeable.
     */
    data class TransferHistory(
        @field:SerializedName("originatorReferenceNumber") val originatorReferenceNumber: String?,
        @field:SerializedName("transactionDate") val transactionDate: String?,
        @field:SerializedName("status") val status: TransferStatus?,
        @field:SerializedName("receiverPhoneNumber") val receiverPhoneNumber: String?,
        @field:SerializedName("paymentAmount") val paymentAmount: Long?,
        @field:SerializedName("displayName") val displayName: String?,
        @field:SerializedName("participant") val participant: Participant?,
    )

    data class Receiver(
        @field:SerializedName("identification") val identification: Identification?,
        @field:SerializedName("displayName") val displayName: String?,
        @field:SerializedName("participant") val participant: Participant?,
        @field:SerializedName("currencies") val currencies: List<Currency>?,
    )

    /**
     * The Kotlin names name and state differ from the JSON keys displayName and transferState.
     * Renaming the property keeps the wire format; editing the annotation changes it.
     */
    data class ReceiverAvailable(
        @field:SerializedName("displayName") val name: String?,
        @field:SerializedName("transferState") val state: TransferState?,
    )

    data class Identification(
        @field:SerializedName("type") val type: IdentificationType,
        @field:SerializedName("value") val value: String,
    )

    /**
     * When participantList is absent from the JSON, list is null rather than an empty list, so
     * callers must handle both cases.
     */
    data class Participants(
        @field:SerializedName("participantList") val list: List<Participant>?,
    )

    /**
     * As with Participants, a missing clientList gives null, not an empty list.
     */
    data class Receivers(
        @field:SerializedName("clientList") val clientList: List<Receiver>?,
    )

    data class Participant(
        @field:SerializedName("order") val order: String?,
        @field:SerializedName("localizedName") val localizedName: String?,
        @field:SerializedName("logo") val logo: String?,
        @field:SerializedName("country") val country: String?,
        @field:SerializedName("displayFee") val displayFee: Float?,
        @field:SerializedName("participantId") val participantId: Long?,
        @field:SerializedName("currencies") val currencies: List<Currency>?,
    )

    /**
     * The value comes from the key "amount". The default of null only takes effect when the class
     * is constructed in Kotlin, not when Gson parses it.
     */
    data class Amount(
        @field:SerializedName("amount") val value: Double? = null,
        @field:SerializedName("currency") val currency: String?,
    )

    /**
     * Several properties are renamed from their keys: logo becomes participantLogo,
     * originatorFullName becomes senderName and paymentType becomes tokenOrAccount. Search by the
     * JSON key when matching server fields.
     */
    data class Status(
        @field:SerializedName("platformReferenceNumber") val platformReferenceNumber: String?,
        @field:SerializedName("receiver") val receiver: Receiver?,
        @field:SerializedName("receiverPhoneNumber") val receiverPhoneNumber: String?,
        @field:SerializedName("receiverName") val receiverName: String?,
        @field:SerializedName("participantName") val participantName: String?,
        @field:SerializedName("logo") val participantLogo: String?,
        @field:SerializedName("originatorFullName") val senderName: String?,
        @field:SerializedName("rate") val rate: Double?,
        @field:SerializedName("paymentType") val tokenOrAccount: String?,
        @field:SerializedName("paymentAmount") val paymentAmount: Amount?,
        @field:SerializedName("receivingAmount") val receivingAmount: Amount?,
        @field:SerializedName("commissionAmount") val commissionAmount: Amount?,
        @field:SerializedName("transferDate") val transferDate: String?,
        @field:SerializedName("transferState") val transferState: TransferState?,
        @field:SerializedName("ofdId") val ofdId: String?
    )

    /**
     * All three fields are declared non-null. If a key is missing, Gson leaves errorCode at 0 and
     * the object fields at null regardless of the declared type.
     */
    data class TransferState(
        @field:SerializedName("state") val state: TransferStatus,
        @field:SerializedName("errorCode") val errorCode: Int,
        @field:SerializedName("errorMessage") val errorMessage: String,
    )

    /**
     * The four Amount fields are declared non-null while the rest are nullable, but the parser
     * does not check either declaration.
     */
    data class Check(
        @field:SerializedName("platformReferenceNumber") val platformReferenceNumber: String?,
        @field:SerializedName("originator") val originator: Originator?,
        @field:SerializedName("receiver") val receiver: Receiver?,
        @field:SerializedName("sender") val sender: String?,
        @field:SerializedName("paymentAmount") val paymentAmount: Amount,
        @field:SerializedName("settlementAmount") val settlementAmount: Amount,
        @field:SerializedName("receivingAmount") val receivingAmount: Amount,
        @field:SerializedName("commissionAmount") val commissionAmount: Amount,
        @field:SerializedName("checkDate") val checkDate: String?,
        @field:SerializedName("conversionRateBuy") val conversionRateBuy: ConversionRateBuy?,
        @field:SerializedName("transferState") val transferState: TransferState?
    )

    data class Originator(
        @field:SerializedName("identification") val identification: Identification
    )

    /**
     * Because settlementCurrency is typed Any, Gson picks the runtime type from the JSON: a
     * String, Double, Boolean, List or LinkedTreeMap. Callers must check the type before using it.
     */
    data class ConversionRateBuy(
        @field:SerializedName("originatorCurrency") val originatorCurrency: Currency,
        @field:SerializedName("settlementCurrency") val settlementCurrency: Any,
        @field:SerializedName("rate") val rate: Double?,
        @field:SerializedName("baseRate") val baseRate: Double?
    )

    data class Param(
        @field:SerializedName("pan") val pan: String,
        @field:SerializedName("exp") val exp: String
    )

    data class OFD(
        @field:SerializedName("id") val id: Long?,
        @field:SerializedName("fiscalSign") val fiscalSign: String?,
        @field:SerializedName("qRCodeUrl") val qRCodeUrl: String?,
        @field:SerializedName("terminalId") val terminalId: String?,
    )

    /**
     * Every limit and rate is a nullable Double, so a missing key yields null rather than 0.0.
     */
    data class ExchangeRate(
        @field:SerializedName("minLimit") val minLimit: Double?,
        @field:SerializedName("buyRate") val buyRate: Double?,
        @field:SerializedName("onceLimit") val onceLimit: Double?,
        @field:SerializedName("dayLimit") val dayLimit: Double?,
        @field:SerializedName("monthLimit") val monthLimit: Double?,
        @field:SerializedName("commissionRate") val commissionRate: Double?,
    )
}
