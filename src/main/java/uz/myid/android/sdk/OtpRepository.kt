/*
 * Wraps credit, card and OTP calls of the two API services into AsyncResult values for coroutine
 * callers. Every method makes one suspending request and folds its outcome the same way. A
 * response that passes isSuccessful with a non-null body and a code other than 204 becomes Success
 * with the response headers. A passing response with no body or with code 204 becomes
 * ValueHolder4, and a failing one goes to errorHandler.toFailure. Exceptions are mapped in the
 * catch block. The only side effect is acceptOffer clearing a stored timestamp, and only
 * getCheckCardOwner builds its own request body.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import java.util.UUID
import uz.gallenex.retail.ui.credit.model.AcceptOfferRequest
import uz.gallenex.retail.ui.credit.model.CheckAddCardOTP
import uz.gallenex.retail.ui.credit.model.CheckResponse
import uz.gallenex.retail.ui.credit.model.CreditCalcRequest
import uz.gallenex.retail.ui.credit.model.CreditCalculateResponse
import uz.gallenex.retail.ui.credit.model.CreditCardFormRequest
import uz.gallenex.retail.ui.credit.model.CreditCardResponse
import uz.gallenex.retail.ui.credit.model.CreditInsuranceDocument
import uz.gallenex.retail.ui.credit.model.CreditOfferStatusResponse
import uz.gallenex.retail.ui.credit.model.CreditPackage
import uz.gallenex.retail.ui.credit.model.MicoCreditRequest
import uz.gallenex.retail.ui.credit.model.PurposeResponse
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.CardPan
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerModel
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.OTPCardResponse
import uz.gallenex.retail.ui.main.fragments.cards.model.Pan
import uz.gallenex.retail.ui.main.fragments.payapplication.model.OrderTriaResponse
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel

/**
 * mainApiService serves only getBankProductByID and creditsApiService serves every other method.
 * sharedPreferences is touched only by acceptOffer. errorHandler is handed to BaseRepository and
 * reached through the errorHandler name in each failure and catch branch.
 */
class OtpRepository(
    val mainApiService: ApiService2,
    val creditsApiService: CreditsApiService,
    val sharedPreferences: SharedPreferences,
    errorHandler: ErrorResponseMapper
) : BaseRepository(errorHandler) {

    /**
     * Posts the offer acceptance and returns the mapped result. Unlike the other methods, it
     * records whether the body-carrying Success branch was taken, so that it can reset a stored
     * timestamp after the result is built.
     */
    suspend fun acceptOffer(requestBody: AcceptOfferRequest): AsyncResult<DefaultResponse<Any?>> {
        // Set only inside the Success branch that carries a server body. A Success built from a
        // RestException error body leaves it false, so that path does not reset the preference.
        var accepted = false
        val result: AsyncResult<DefaultResponse<Any?>> = try {
            val response = creditsApiService.acceptOffer( requestBody )
            val rawResponse = response.rawResponse
            if (rawResponse.isSuccessful()) {
                val body = response.body
                val headers = rawResponse.headers
                // Both checks must pass. A 204 response counts as empty even when a body object
                // was produced, and a null body at any code maps to ValueHolder4.
                if (body != null && rawResponse.code != 204) {
                    // headers!! throws NullPointerException when the raw response has no headers.
                    // The throw happens before Success is built, so also never runs, accepted
                    // stays false and the catch below maps the exception through fromException.
                    Success(body, headers!!).also { accepted = true }
                } else {
                    ValueHolder4()
                }
            } else {
                // A response that fails isSuccessful is handed whole to errorHandler.toFailure,
                // and no body or header checks are made here.
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            if (e is RestException) {
                // A RestException is not turned into a failure here. Its decoded error body is
                // returned as Success with empty headers, so the error arrives inside the returned
                // value.
                Success(errorHandler.errorResponse(e), Headers2.empty())
            } else {
                // Any other exception, including a NullPointerException from headers!!, is
                // converted using the context held by errorHandler.
                AsyncResult.fromException(errorHandler.context, e)
            }
        }

        // Reset the last credits update time after a successful result
        if (accepted) {
            // The write runs after the try/catch, so the result is already final. apply() updates
            // the in-memory preferences at once and persists to disk asynchronously, so this
            // coroutine does not wait on storage.
            sharedPreferences.edit().putLong("CREDITS_LAST_UPDATE_TIME", 0L).apply()
        }

        return result
    }

    /**
     * Fetches the status of the offer with the given id. It uses the same mapping as acceptOffer
     * but has no side effect.
     */
    suspend fun checkCreditOfferStatus(id: Long): AsyncResult<DefaultResponse<CreditOfferStatusResponse?>?> {
        return try {
            val response: uz.myid.android.sdk.Response<DefaultResponse<CreditOfferStatusResponse?>?> = creditsApiService.checkCreditOfferStatus(id)
            val rawResponse: RawResponse2 = response.rawResponse
            if (rawResponse.isSuccessful()) {
                val body = response.body
                val headers: Headers2? = rawResponse.headers
                // Example: a passing response with code 200 and a parsed body becomes
                // Success(body, headers). The same response with code 204, or with code 200 and a
                // null body, becomes ValueHolder4.
                if (body == null || rawResponse.code == 204) {
                    ValueHolder4()
                } else {
                    Success(body, headers!!)
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (ex: java.lang.Exception) {
            if (ex is RestException) {
                Success(errorHandler.errorResponse(ex), Headers2.empty())
            } else {
                AsyncResult.fromException(errorHandler.context, ex)
            }
        }
    }


    /**
     * This is the only call that goes through mainApiService. Otherwise, the result mapping is
     * identical to the credit calls.
     */
    suspend fun getBankProductByID(productId: Long) : AsyncResult<DefaultResponse<BankProductsModel?>?> = try {
        val response: Response<DefaultResponse<BankProductsModel?>?> = mainApiService.getBankProductByID(productId)
        val rawResponse: RawResponse2 = response.rawResponse
        if (rawResponse.isSuccessful()) {
            val body = response.body
            val headers: Headers2? = rawResponse.headers
            if (body == null || rawResponse.code == 204) {
                ValueHolder4()
            } else {
                Success(body, headers!!)
            }
        } else {
            errorHandler.toFailure(response)
        }
    } catch (ex: java.lang.Exception) {
        if (ex is RestException) {
            Success(errorHandler.errorResponse(ex), Headers2.empty())
        } else {
            AsyncResult.fromException(errorHandler.context, ex)
        }
    }

    /**
     * The contract string is passed to the service unchanged. An empty list is still a non-null
     * body, so it yields Success rather than ValueHolder4.
     */
    suspend fun getAllCreditInsurancePolicy(contract: String): AsyncResult<DefaultResponse<List<CreditInsuranceDocument>?>?> = try {
        val response = creditsApiService.getAllCreditInsurancePolicy(contract)
        val rawResponse = response.rawResponse
        if (rawResponse.isSuccessful()) {
            val body = response.body
            val headers = rawResponse.headers
            if (body == null || rawResponse.code == 204) {
                ValueHolder4()
            } else {
                Success(body, headers!!)
            }
        } else {
            errorHandler.toFailure(response)
        }
    } catch (ex: java.lang.Exception) {
        if (ex is RestException) {
            Success(errorHandler.errorResponse(ex), Headers2.empty())
        } else {
            AsyncResult.fromException(errorHandler.context, ex)
        }
    }

    /**
     * Declines the offer with the given id. Unlike acceptOffer, it leaves CREDITS_LAST_UPDATE_TIME
     * in sharedPreferences untouched.
     */
    suspend fun rejectOffer(id: Long): AsyncResult<DefaultResponse<Any?>?> = try {
        val response = creditsApiService.rejectOffer(id)
        val rawResponse = response.rawResponse
        if (rawResponse.isSuccessful()) {
            val body = response.body
            val headers = rawResponse.headers
            if (body == null || rawResponse.code == 204) {
                ValueHolder4()
            } else {
                Success(body, headers!!)
            }
        } else {
            errorHandler.toFailure(response)
        }

    } catch (ex: java.lang.Exception) {
        if (ex is RestException) {
            Success(errorHandler.errorResponse(ex), Headers2.empty())
        } else {
            AsyncResult.fromException(errorHandler.context, ex)
        }
    }

    /**
     * Loads one credit by id as SingleCreditModel. A 204 or bodyless reply maps to ValueHolder4
     * rather than to a failure.
     */
    suspend fun getCreditStatus(creditId: Long): AsyncResult<DefaultResponse<SingleCreditModel?>?> = try {
        val response: uz.myid.android.sdk.Response<DefaultResponse<SingleCreditModel?>?> = creditsApiService.getCreditStatus(creditId)
        val rawResponse: RawResponse2 = response.rawResponse
        if (rawResponse.isSuccessful()) {
            val body = response.body
            val headers: Headers2? = rawResponse.headers
            if (body == null || rawResponse.code == 204) {
                ValueHolder4()
            } else {
                Success(body, headers!!)
            }
        } else {
            errorHandler.toFailure(response)
        }
    } catch (ex: java.lang.Exception) {
        if (ex is RestException) {
            Success(errorHandler.errorResponse(ex), Headers2.empty())
        } else {
            AsyncResult.fromException(errorHandler.context, ex)
        }
    }

    /**
     * The request parameter is named body, the same name as the local declared inside the success
     * branch below.
     */
    suspend fun getCreditCard(body:CreditCardFormRequest): AsyncResult<DefaultResponse<CreditCardResponse?>?> = try {
        val response: uz.myid.android.sdk.Response<DefaultResponse<CreditCardResponse?>?> = creditsApiService.getCreditCard(body)
        val rawResponse: RawResponse2 = response.rawResponse
        if (rawResponse.isSuccessful()) {
            // From here on, body means the response body. The request parameter of the same name
            // is shadowed and cannot be reached in this branch.
            val body = response.body
            val headers: Headers2? = rawResponse.headers
            if (body == null || rawResponse.code == 204) {
                ValueHolder4()
            } else {
                Success(body, headers!!)
            }
        } else {
            errorHandler.toFailure(response)
        }
    } catch (ex: java.lang.Exception) {
        if (ex is RestException) {
            Success(errorHandler.errorResponse(ex), Headers2.empty())
        } else {
            AsyncResult.fromException(errorHandler.context, ex)
        }
    }


    /**
     * Returns CheckResponse directly rather than a DefaultResponse. For that reason its catch
     * block casts the error body instead of wrapping it unconditionally.
     */
    suspend fun checkAddCardCheck(body: AddCardRequest): AsyncResult<CheckResponse?> = try {
        val response: uz.myid.android.sdk.Response<CheckResponse?> = creditsApiService.addCardCheck(body)
        val rawResponse: RawResponse2 = response.rawResponse
        if (rawResponse.isSuccessful()) {
            val body = response.body
            val headers: Headers2? = rawResponse.headers
            if (body == null || rawResponse.code == 204) {
                ValueHolder4()
            } else {
                Success(body, headers!!)
            }
        } else {
            errorHandler.toFailure(response)
        }
    } catch (ex: java.lang.Exception) {
        if (ex is RestException) {
            // Error body is only used when it has the expected type
            val errorData = errorHandler.errorResponse<CheckResponse?>(ex) as? CheckResponse
            // The cast yields null when errorResponse returns null or a value of another type. In
            // that case the RestException is treated like any other exception and passed to
            // fromException, so no Success is produced.
            if (errorData != null) {
                Success(errorData, Headers2.empty())
            } else {
                AsyncResult.fromException(errorHandler.context, ex)
            }
        } else {
            AsyncResult.fromException(errorHandler.context, ex)
        }
    }


    /**
     * Submits the micro credit order built by the caller. As in getCreditCard, the request
     * parameter body is shadowed by the response body inside the success branch.
     */
    suspend fun microOrder(body: MicoCreditRequest): AsyncResult<DefaultResponse<OrderTriaResponse?>?> = try {
        val response: uz.myid.android.sdk.Response<DefaultResponse<OrderTriaResponse?>?> = creditsApiService.orderMicroDebt(body)
        val rawResponse: RawResponse2 = response.rawResponse
        if (rawResponse.isSuccessful()) {
            val body = response.body
            val headers: Headers2? = rawResponse.headers
            if (body == null || rawResponse.code == 204) {
                ValueHolder4()
            } else {
                Success(body, headers!!)
            }
        } else {
            errorHandler.toFailure(response)
        }
    } catch (ex: java.lang.Exception) {
        if (ex is RestException) {
            Success(errorHandler.errorResponse(ex), Headers2.empty())
        } else {
            AsyncResult.fromException(errorHandler.context, ex)
        }
    }

    /**
     * Returns a bare ArrayList of packages. The explicit type argument on Success keeps each
     * branch's type equal to the declared AsyncResult<ArrayList<CreditPackage?>?>.
     */
    suspend fun getCreditPackages(): AsyncResult<ArrayList<CreditPackage?>?> {
        return try {
            val response = creditsApiService.getCreditPackages()
            val rawResponse = response.rawResponse
            if (rawResponse.isSuccessful()) {
                val body = response.body
                val headers = rawResponse.headers
                if (body == null || rawResponse.code == 204) {
                    ValueHolder4()
                } else {
                    Success<ArrayList<CreditPackage?>?>(body, headers!!)
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (ex: Exception) {
            if (ex is RestException) {
                // Error body is only used when it has the expected type
                val errorData = errorHandler.errorResponse<ArrayList<CreditPackage?>?>(ex) as? ArrayList<CreditPackage?>
                if (errorData != null) {
                    Success<ArrayList<CreditPackage?>?>(errorData, Headers2.empty())
                } else {
                    AsyncResult.fromException(errorHandler.context, ex)
                }
            } else {
                AsyncResult.fromException(errorHandler.context, ex)
            }
        }
    }

    /**
     * Checks who owns the card with the given PAN. The request is built before the try, so an
     * exception thrown while building it escapes this method instead of becoming an AsyncResult.
     */
    suspend fun getCheckCardOwner(pan: String): AsyncResult<DefaultResponse<CheckCardOwnerModel?>?> {

        // The token joins a random UUID and the current time in milliseconds with an underscore,
        // so each call sends a different token. Pan receives 860 when PanUtils.isPrefix5477
        // accepts the PAN and null otherwise. The same PAN fills both pan and recipientPan, with
        // isSimplified true and amount 0.0.
        val requestBodyToken = CheckCardOwnerRequest(
            token = UUID.randomUUID().toString()+"_"+System.currentTimeMillis(),
            pan = CardPan(
                Pan(if (PanUtils.isPrefix5477(pan)) 860 else null, pan),
                "PAN", 860
            ),
            recipientPan = CardPan(
                Pan(if (PanUtils.isPrefix5477(pan)) 860 else null, pan),
                "PAN", 860
            ),
            isSimplified = true,
            amount = 0.0
        )

        return try {
            val response: uz.myid.android.sdk.Response<DefaultResponse<CheckCardOwnerModel?>?> =
                creditsApiService.checkCardOwner(requestBodyToken)
            val rawResponse: RawResponse2 = response.rawResponse
            if (rawResponse.isSuccessful()) {
                val body = response.body
                val headers: Headers2? = rawResponse.headers
                if (body == null || rawResponse.code == 204) {
                    ValueHolder4()
                } else {
                    Success(body, headers!!)
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (ex: java.lang.Exception) {
            if (ex is RestException) {
                Success(errorHandler.errorResponse(ex), Headers2.empty())
            } else {
                AsyncResult.fromException(errorHandler.context, ex)
            }
        }
    }




    /**
     * Requests an OTP for the card in the AddCardRequest. checkAddCardCheck takes the same request
     * type but calls addCardCheck and returns a bare CheckResponse.
     */
    suspend fun sendOTP(body: AddCardRequest): AsyncResult<DefaultResponse<OTPCardResponse?>?> = try {
        val response: uz.myid.android.sdk.Response<DefaultResponse<OTPCardResponse?>?> = creditsApiService.sendOTP(body)
        val rawResponse: RawResponse2 = response.rawResponse
        if (rawResponse.isSuccessful()) {
            val body = response.body
            val headers: Headers2? = rawResponse.headers
            if (body == null || rawResponse.code == 204) {
                ValueHolder4()
            } else {
                Success(body, headers!!)
            }
        } else {
            errorHandler.toFailure(response)
        }
    } catch (ex: java.lang.Exception) {
        if (ex is RestException) {
            Success(errorHandler.errorResponse(ex), Headers2.empty())
        } else {
            AsyncResult.fromException(errorHandler.context, ex)
        }
    }


    /**
     * Submits the OTP entry in CheckAddCardOTP. The payload is typed Any?, so callers get no typed
     * data beyond the DefaultResponse wrapper.
     */
    suspend fun checkCardAddOTP(body: CheckAddCardOTP): AsyncResult<DefaultResponse<Any?>?> = try {
        val response: uz.myid.android.sdk.Response<DefaultResponse<Any?>?> = creditsApiService.checkCardAddOTP(body)
        val rawResponse: RawResponse2 = response.rawResponse
        if (rawResponse.isSuccessful()) {
            val body = response.body
            val headers: Headers2? = rawResponse.headers
            if (body == null || rawResponse.code == 204) {
                ValueHolder4()
            } else {
                Success(body, headers!!)
            }
        } else {
            errorHandler.toFailure(response)
        }
    } catch (ex: java.lang.Exception) {
        if (ex is RestException) {
            Success(errorHandler.errorResponse(ex), Headers2.empty())
        } else {
            AsyncResult.fromException(errorHandler.context, ex)
        }
    }

    /**
     * Sends the calculation request and returns the computed credit result. As with the other
     * DefaultResponse calls, a RestException yields Success with the decoded error body and empty
     * headers.
     */
    suspend fun getCalcResult(body: CreditCalcRequest): AsyncResult<DefaultResponse<CreditCalculateResponse?>?> = try {
        val response: uz.myid.android.sdk.Response<DefaultResponse<CreditCalculateResponse?>?> = creditsApiService.getCalcResult(body)
        val rawResponse: RawResponse2 = response.rawResponse
        if (rawResponse.isSuccessful()) {
            val body = response.body
            val headers: Headers2? = rawResponse.headers
            if (body == null || rawResponse.code == 204) {
                ValueHolder4()
            } else {
                Success(body, headers!!)
            }
        } else {
            errorHandler.toFailure(response)
        }
    } catch (ex: java.lang.Exception) {
        if (ex is RestException) {
            Success(errorHandler.errorResponse(ex), Headers2.empty())
        } else {
            AsyncResult.fromException(errorHandler.context, ex)
        }
    }

    /**
     * Loads the purpose field for a product as a bare PurposeResponse. It shares the cast-or-fail
     * catch pattern with checkAddCardCheck and getCreditPackages.
     */
    suspend fun getPurposeField(productId: Long): AsyncResult<PurposeResponse?> = try {
        val response: uz.myid.android.sdk.Response<PurposeResponse?> = creditsApiService.getPurposeField(productId)
        val rawResponse: RawResponse2 = response.rawResponse
        if (rawResponse.isSuccessful()) {
            val body = response.body
            val headers: Headers2? = rawResponse.headers
            if (body == null || rawResponse.code == 204) {
                ValueHolder4()
            } else {
                Success(body, headers!!)
            }
        } else {
            errorHandler.toFailure(response)
        }
    } catch (ex: java.lang.Exception) {
        if (ex is RestException) {
            // Error body is only used when it has the expected type
            val errorData = errorHandler.errorResponse<PurposeResponse?>(ex) as? PurposeResponse
            // A non-null PurposeResponse error body becomes Success with empty headers, so server
            // errors reach the caller with the same result type as normal replies.
            if (errorData != null) {
                Success(errorData, Headers2.empty())
            } else {
                AsyncResult.fromException(errorHandler.context, ex)
            }
        } else {
            AsyncResult.fromException(errorHandler.context, ex)
        }
    }

}
