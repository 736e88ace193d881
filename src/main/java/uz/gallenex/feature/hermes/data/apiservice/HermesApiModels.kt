package uz.gallenex.feature.hermes.data.apiservice

/*
 * Written for HermesApi: the Hermes service's request and answer bodies that no file holds, with the
 * fields of the domain models (uz.gallenex.feature.hermes.domain.model) that they carry. The other
 * bodies that HermesApi names (SendingOTPRequest, SendingOTPResponse, ...) stand in
 * uz.myid.android.sdk; the countries' and the history's answers there are UPT's, so Hermes's are here.
 */

/** A country with its services (the ways of receiving), nullable as the server may leave fields out. */
class CountryResponse(val name: String? = null, val services: List<Service>? = null) {
    class Service(
        val currency: String? = null,
        val id: Int? = null,
        val name: String? = null,
        val payType: String? = null,
        val payTypeInputMask: String? = null,
    )
}

/** Opens a transfer to a receiver's account of a service. */
class SendingTransactionInitRequest(val receiverAccount: String, val receiverFullName: String, val serviceId: Int)

/** Asks the commission rate of a paying card (its BIN or token) in a currency. */
class SendingCommissionRateRequest(val bin: String? = null, val tokenOrAccount: String? = null, val currency: String, val type: String? = null)

class SendingCommissionRateResponse(val commissionRate: Double? = null)

/** The SMS code of a transfer and its id. */
class SendingOTPVerifyRequest(val otp: String, val otpId: String)

/** The confirmed transfer: what was sent and paid. */
class SendingOTPVerifyResponse(
    val exchangeRate: Double? = null,
    val receiverAccount: String? = null,
    val receiverAmount: Long? = null,
    val receiverCurrency: String? = null,
    val receiverFullName: String? = null,
    val senderAccountName: String? = null,
    val senderAmount: Long? = null,
    val senderCurrency: String? = null,
    val senderMaskedAccount: String? = null,
    val transactionId: Long? = null,
    val status: String? = null,
    val transactionDate: String? = null,
    val commissionAmount: Long? = null,
)

/** Holds an opened transfer with an SMS code: the amount (cents of the receiver's currency), the paying card, the rates. */
class SendingOTPRequest(
    val amount: Long,
    val bin: String?,
    val commissionRate: Double,
    val currency: String,
    val exchangeRate: Double,
    val exchangeRateForLimitUpdate: Double,
    val maskedPan: String,
    val name: String,
    val procType: String,
    val tokenOrAccount: String?,
    val transactionId: Long,
    val type: String,
    val receiverBankCode: String?,
)

/** The code's id and the phone it went to. */
class SendingOTPResponse(val maskedPhoneNumber: String? = null, val otpId: String? = null)

/** A page of the user's transfers, newest first, as the domain's HistoryResponseModel carries it. */
class HistoryResponse(val lastItem: Boolean? = null, val transactions: List<Transaction>? = null) {
    class Transaction(
        val country: String? = null,
        val receiverFullName: String? = null,
        val senderAmount: Long? = null,
        val senderCurrency: String? = null,
        val status: String? = null,
        val transactionDateTime: String? = null,
        val transactionId: Long? = null,
    )
}
