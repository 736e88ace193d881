/*
 * Wraps each card operation of the cards API in a suspend call that returns an ApiResult2 instead
 * of throwing. Every method follows the same path. It calls one endpoint and turns a successful
 * response into Empty or into ApiSuccess2 with the body and response headers. An unsuccessful
 * response goes to the error handler's toFailure, and thrown exceptions are caught. An
 * ApiException2 becomes its mapped error payload inside ApiSuccess2 with empty headers, while any
 * other exception goes through ApiResult2.fromException with the error handler's context. The two
 * private helpers at the end supply that typed payload and the empty header set.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.CardRequisite
import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeCardPinRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeMasterPinRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeUzCardPinRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeUzCardPinResponse
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOTP
import uz.gallenex.retail.ui.main.fragments.cards.model.CloseCard
import uz.gallenex.retail.ui.main.fragments.cards.model.CloseCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.OTPCardResponse
import uz.gallenex.retail.ui.main.fragments.cards.model.TokenRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.UpdateCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.UpdateWalletRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.VerifySalaryCardResponse
import okhttp3.Headers.Companion.headersOf
import uz.myid.android.sdk.ErrorResponseMapper as ErrorHandler

/**
 * errorHandler is a plain constructor parameter and not a property, so inside the methods the name
 * resolves to the member inherited from BaseRepository, which receives the same object.
 */
class CardsRepository(
    private val cardsApiService: CardApi2,
    private val mainApiService: MainApiService,
    errorHandler: ErrorHandler
): BaseRepository(errorHandler) {

    // To change the pin for the cards
    suspend fun changeCardPIN(request: ChangeCardPinRequest): ApiResult2<ApiError2<Any?>> {
        // Only Throwables that are not Exceptions escape this method; every other outcome ends as
        // an ApiResult2 value.
        return try {
            // Suspends until the endpoint answers; a thrown Exception, such as a network failure,
            // skips the isSuccessful check and lands in the catch below.
            val response = cardsApiService.assignCardPin(request)
            // isSuccessful separates 2xx codes from the rest: a 200 continues into the body check,
            // while a 400 or 500 goes to toFailure.
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    // A successful reply with no body, such as an empty 200, still counts as done
                    // and yields Empty rather than a failure.
                    null -> {
                        Empty()
                    }
                    else -> {
                        // A 204 gives Empty even if a body was parsed; otherwise, for example a
                        // 200 with a body, the body and the response headers go into ApiSuccess2.
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                // The error handler reads the failed response itself; nothing here inspects the
                // status code or the error body.
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            // ApiException2 has to be matched before the general branch, otherwise its payload
            // would never be mapped and it would go through fromException like any other error.
            when(e) {
                is ApiException2 -> {
                    // The mapped error payload is returned as ApiSuccess2, not as a failure, so
                    // callers tell a server-reported error from real data by looking inside the
                    // ApiError2. There is no response here to take headers from, so an empty set
                    // is supplied.
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }

    /**
     * Same flow as changeCardPIN, but the request goes to generateMastercardPin and the success
     * body is passed through untyped.
     */
    suspend fun changeMasterCardPIN(request: ChangeMasterPinRequest): ApiResult2<ApiError2<Any?>> {
        return try {
            val response = cardsApiService.generateMastercardPin(request)
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }

    /**
     * Reuses ChangeMasterPinRequest for the Visa endpoint generateAnorVisaPin, so both card kinds
     * share one request shape here.
     */
    suspend fun changeVisaCardPin(request: ChangeMasterPinRequest): ApiResult2<ApiError2<Any?>> {
        return try {
            val response = cardsApiService.generateAnorVisaPin(request)
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }

    /**
     * Submits the OTP to verifyCardOtp; an empty success body yields Empty, the same result a 204
     * gives, so callers cannot tell the two apart.
     */
    suspend fun checkOTP(otp: CheckCardOTP): ApiResult2<ApiError2<Any?>> {
        return try {
            val response = cardsApiService.verifyCardOtp(otp)
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }

    /**
     * Builds the TokenRequest from the raw token string, so callers pass only the token; the
     * success body is typed as ApiError2<CardRequisite>.
     */
    suspend fun getCardRequisite(token: String): ApiResult2<ApiError2<CardRequisite>> {
        return try {
            val response = cardsApiService.getCardRequisite(TokenRequest(token))
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }


    /**
     * Both UzCard methods take ChangeUzCardPinRequest and return
     * ApiError2<ChangeUzCardPinResponse?>; this one calls changeUzCardPin.
     */
    suspend fun loadChangeUzCardPinPage(request: ChangeUzCardPinRequest): ApiResult2<ApiError2<ChangeUzCardPinResponse?>> {
        return try {
            val response = cardsApiService.changeUzCardPin(request)
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }

    /**
     * Differs from loadChangeUzCardPinPage only in calling setUzCardPin.
     */
    suspend fun loadSetUzCardPinPage(request: ChangeUzCardPinRequest): ApiResult2<ApiError2<ChangeUzCardPinResponse?>> {
        return try {
            val response = cardsApiService.setUzCardPin(request)
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }


    /**
     * Sends UpdateWalletRequest to updateWallet unchanged; no field is checked here, so any
     * validation happens before the call or on the server.
     */
    suspend fun renameWallet(request: UpdateWalletRequest): ApiResult2<ApiError2<Any?>> {
        return try {
            val response = cardsApiService.updateWallet(request)
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }

    /**
     * Closes a card through closeCard; requestCloseHumoMasterCard below uses a different endpoint,
     * request type and result type.
     */
    suspend fun requestCloseCard(request: CloseCardRequest): ApiResult2<ApiError2<Any?>> {
        return try {
            val response = cardsApiService.closeCard(request)
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }

    /**
     * The result carries a raw nullable map instead of ApiError2, which is why the ApiException2
     * branch below cannot reuse the shared helper as the other methods do.
     */
    suspend fun requestCloseHumoMasterCard(card: CloseCard): ApiResult2<Map<String?, Any?>?> {
        return try {
            val response = cardsApiService.closeMasterCard(card)
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        // For this endpoint the success body itself is the map, passed on with the
                        // response headers.
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    // The error body is only usable here when it is a map
                    val map = (errorHandler.errorResponse<Any?>(e) as? Map<String?, Any?>)
                    // as? yields null both for a null payload and for one that is not a Map, such
                    // as a list; both cases fall back to fromException, so the caller gets the
                    // same result as for any other exception.
                    if (map != null) {
                        ApiSuccess2(map, Headers.of())
                    } else {
                        ApiResult2.fromException(context = errorHandler.context, e = e)
                    }
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }

    /**
     * Resets the Mastercard PIN from a TokenRequest alone; resetVisaCardPin below does the same
     * against resetAnorVisaPin.
     */
    suspend fun resetMasterCardPIN(request: TokenRequest): ApiResult2<ApiError2<Any?>> {
        return try {
            val response = cardsApiService.resetMastercardPin(request)
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }

    suspend fun resetVisaCardPin(request: TokenRequest): ApiResult2<ApiError2<Any?>> {
        return try {
            val response = cardsApiService.resetAnorVisaPin(request)
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }

    /**
     * Sends the same CheckCardOTP type as checkOTP, but to verifySalaryCardActivation, and types
     * the success body as VerifySalaryCardResponse.
     */
    suspend fun salaryCardVerify(otp: CheckCardOTP): ApiResult2<ApiError2<VerifySalaryCardResponse?>> {
        return try {
            val response = cardsApiService.verifySalaryCardActivation(otp)
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }

    /**
     * isSalaryCard picks the endpoint: true calls addSalaryCard and false calls addCard, and both
     * results go through the same response handling.
     */
    suspend fun sendOTP(request: AddCardRequest, isSalaryCard: Boolean):
            ApiResult2<ApiError2<OTPCardResponse?>> {
        return try {
            // The endpoint is chosen inside the try, so an exception from either call is handled
            // by the same catch.
            val response = if (isSalaryCard) cardsApiService.addSalaryCard(request)
                else cardsApiService.addCard(request)
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }

    /**
     * Sends UpdateCardRequest to updateCard and returns the untyped body, as renameWallet does for
     * wallets.
     */
    suspend fun updateCard(request: UpdateCardRequest): ApiResult2<ApiError2<Any?>> {
        return try {
            val response = cardsApiService.updateCard(request)
            if (response.isSuccessful) {
                when (val body = response.body()) {
                    null -> {
                        Empty()
                    }
                    else -> {
                        if (response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
                    }
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            when(e) {
                is ApiException2 -> {
                    ApiSuccess2(errorHandler.errorResponse(e), Headers.of())
                }
                else -> ApiResult2.fromException(context = errorHandler.context, e = e)
            }
        }
    }
}

// The error payload of a failed call, and empty headers, by the names this file calls them
@Suppress("UNCHECKED_CAST")
private fun <T> ErrorHandler.errorResponse(e: ApiException2): ApiError2<T> = ErrorHandler.errorResponse(e) as ApiError2<T>

/**
 * Named Headers so that Headers.of() in this file resolves to this private object rather than
 * okhttp3.Headers, which is not imported by name. The cast in errorResponse above is unchecked
 * because of type erasure, so it never fails there; a payload of a different type fails only where
 * a caller reads it as T.
 */
private object Headers {
    // headersOf with no arguments builds an empty okhttp3 Headers, used where an exception left no
    // response to take headers from.
    fun of(): okhttp3.Headers = headersOf()
}
