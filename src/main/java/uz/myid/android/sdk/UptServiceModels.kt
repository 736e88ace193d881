/*
 * Declares the UPT transfer service's request and answer bodies as kotlinx.serialization classes.
 * Each top-level class has a fully qualified @SerialName, and its JSON keys are the property
 * names. Answer fields default to null, so a missing key decodes to null instead of failing, and
 * request fields without a default are non-null. In the code path, SendingOTPRequest asks for a
 * code and SendingOTPResponse supplies the otpId. ConfirmTransactionRequest then pairs that otpId
 * with the typed code, and ConfirmTransactionResponse becomes the cheque.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * The UPT service's (TransferService's) requests and answers that no file holds, written from
 * their callers (the UPT repository, the OTP request and the bank's answers): every answer's field
 * is nullable, as the other answers of the service are.
 */

@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.BooleanResponse")
class BooleanResponse(val isCustomerInBlackList: Boolean? = null)

/**
 * Unlike the other answers, value has no default, so kotlinx.serialization rejects a body that
 * lacks it.
 */
@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.StringResponse")
class StringResponse(val value: String)

@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.CountryResponse")
class CountryResponse(val id: Long? = null, val name: String? = null, val code: String? = null)

@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.SenderDetailResponse")
class SenderDetailResponse(
    val additionalInfo: AdditionalInfo? = null,
    val address: String? = null,
    val passportSeries: String? = null,
) {
    /**
     * The JSON keys match the property names exactly, birthPalace included, and any field absent
     * from the body stays null.
     */
    @Serializable
    class AdditionalInfo(
        val family: String? = null,
        val firstName: String? = null,
        val phoneMobile: String? = null,
        val typeDocument: String? = null,
        val passportPlaceRegistration: String? = null,
        val birthday: String? = null,
        val birthPalace: String? = null,
    )
}

/**
 * Each list element may itself be null, so a null entry in monthly or oneTime decodes instead of
 * failing.
 */
@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.TransactionsLimitsResponse")
class TransactionsLimitsResponse(val monthly: List<Limit?>? = null, val oneTime: List<Limit?>? = null) {
    @Serializable
    class Limit(val type: String? = null, val limit: Long? = null, val used: Long? = null, val percent: Double? = null)
}

/** The transfer's OTP request: the paying card, the receiver, the receipt method and the amounts. */
@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.request.SendingOTPRequest")
class SendingOTPRequest(
    val sender: Sender,
    val receiver: Receiver,
    val additionalParams: Map<String, String>? = null,
    val sendingTypeId: Long,
    val exchangeRate: Double? = null,
    val exchangeRateLimitUpdate: Double? = null,
    val amount: Long,
    val commissionAmount: Long? = null,
) {
    /**
     * ActionStore2 reads maskedPan and paymentSourceName with orEmpty, so a null here shows as an
     * empty string on the cheque.
     */
    @Serializable
    class Sender(
        val paymentSource: String,
        val paymentSourceType: String,
        val procType: String? = null,
        val currency: String,
        val paymentSourceName: String? = null,
        val maskedPan: String? = null,
        val bin: String? = null,
    )

    /**
     * ActionStore2 joins these as the last name, a space and the first name, then trims, so a
     * blank first name leaves only the last name.
     */
    @Serializable
    class Receiver(val recipientFirstName: String, val recipientLastName: String, val receiverCurrency: String)
}

/**
 * ActionStore2.requestOtp keeps otpId for the next confirmation. A null otpId keeps the previous
 * one and emits CodeChanged with the failure's message, which is null when the call itself
 * succeeded.
 */
@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.SendingOTPResponse")
class SendingOTPResponse(val otpId: String? = null, val message: String? = null)

@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.request.TransactionsCommissionFeeRequest")
class TransactionsCommissionFeeRequest(
    val amount: Long,
    val receiverCountryCode: String,
    val transferTypeCode: String,
    val receiverCurrency: String,
)

@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.TransactionsCommissionFeeResponse")
class TransactionsCommissionFeeResponse(val amount: Long? = null, val currency: String? = null)

@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.TransactionsExchangeRateResponse")
class TransactionsExchangeRateResponse(val rate: Double? = null)

/**
 * Both fields default to null, so callers must handle a missing transactions list as well as a
 * missing lastItem.
 */
@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.HistoryResponse")
class HistoryResponse(val lastItem: Boolean? = null, val transactions: List<Transaction>? = null) {
    @Serializable
    class Transaction(
        val clientAmount: Long? = null,
        val clientCurrency: String? = null,
        val country: String? = null,
        val foreignPartyFullName: String? = null,
        val status: String? = null,
        val transactionDateTime: String? = null,
        val transactionId: Long? = null,
    )
}

/**
 * otpId starts as args.defaultOtp.otpId and is replaced after each successful code request, and
 * otp is the code as typed.
 */
@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.request.ConfirmTransactionRequest")
class ConfirmTransactionRequest(val otpId: String, val otp: String)

/** The confirmed transfer: the bank answers it as the transfer's cheque. */
@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.ConfirmTransactionResponse")
class ConfirmTransactionResponse(
    val id: Long? = null,
    val amount: Long? = null,
    val rate: Double? = null,
    val commissionCurrency: String? = null,
    val transferCurrency: String? = null,
    val status: String? = null,
    val currency: String? = null,
    val commission: Long? = null,
    val referenceNumber: String? = null,
    val totalAmount: Long? = null,
    val totalAmountCurrency: String? = null,
    val transferAmount: Long? = null,
    val transferAmountCurrency: String? = null,
    val transactionDateTime: String? = null,
    val operationType: String? = null,
    val errorMessage: String? = null,
)
