package uz.myid.android.sdk

/*
 * The request and answer bodies that AstraSendApi names and no file holds, with the fields that
 * AstraSendRepositoryImpl and the receiving screens read and write (written).
 */

/** A page of the AstraSend history (its operations: AstraSendOperation). */
class OperationHistoryResponse(val operations: List<AstraSendOperation>? = null, val lastItem: Boolean? = null)

class CountryItem(val numCode: String? = null, val alphaCode: String? = null, val name: String? = null)

class CheckReceivingMoneyRequest(val mtcn: String, val countryAlphaCode: String)

/** The transfer found by its control number, or why none was. */
class CheckReceivingMoneyResponse(val successData: SuccessData? = null, val errorData: ErrorData? = null) {
    class SuccessData(
        val amount: Long? = null,
        val currency: String? = null,
        val sender: Person? = null,
        val senderCountry: CountryItem? = null,
        val receiver: Person? = null,
        val receiverCountry: CountryItem? = null,
    )

    class Person(val firstName: String? = null, val lastName: String? = null)

    class ErrorData(val code: Int? = null, val message: String? = null, val details: String? = null)
}

class ExchangeRateResponse(val rate: Double? = null)

class ConfirmReceivingMoneyRequest(
    val accountOrToken: String,
    val bin: String?,
    val currency: String,
    val exchangeRate: Double,
    val accountOrMaskedPan: String,
    val mtcn: String,
    val processType: String,
    val cardName: String,
    val marketingToggle: Boolean,
)

class ConfirmReceivingMoneyResponse(
    val id: String? = null,
    val amount: Long? = null,
    val commission: Long? = null,
    val currency: String? = null,
    val exchangeRate: Double? = null,
    val senderName: String? = null,
    val senderAccount: String? = null,
    val receiverName: String? = null,
    val receiverAccount: String? = null,
    val receiverCountry: String? = null,
    val operationDate: String? = null,
    val status: String? = null,
    val mtcn: String? = null,
    val description: String? = null,
    val reference: String? = null,
)

/** Opening the user's USD wallet: the request carries nothing. */
class CreateUsdWalletRequest

class OfferLinkResponse(val link: String? = null)
