/*
 * Wraps invoice API calls in Result values. Each method awaits a Retrofit Response from
 * InvoiceApi, then sorts it by status code and body fields. check and pay go through the generic
 * safeApiCall, which also picks a localized details message by appLang. fetchHistoryPage,
 * checkAvailability and confirm repeat the status-and-data checks inline and report only the body
 * message on failure. No state is kept between calls beyond apiService.
 */
package uz.myid.android.sdk

import retrofit2.HttpException
import retrofit2.Response
import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.myid.android.sdk.AppLanguage.Companion.appLang
import kotlin.coroutines.cancellation.CancellationException

/**
 * Each call maps to a Result, never throws: HTTP 200 with non-null data is success, anything else
 * becomes a failure carrying a message or an HttpException.
 */
class MerchantRepositoryActual(
    private val apiService: InvoiceApi,
) : AuthMarker {


    /**
     * Logs the id, then lets safeApiCall unwrap the checkInvoice response, with T taken from the
     * declared CheckRequest2 return type.
     */
    suspend fun check(id: String): Result<CheckRequest2> {
        logVerbose("Invoice id: $id")
        return safeApiCall(block = {
            apiService.checkInvoice(invoiceId = id)
        })
    }

    /**
     * Checks run in a fixed order. A non-200 code gives an HttpException. On a 200, data wins over
     * details, and details win over message, so a body carrying both data and details is a
     * success. The body cast to DefaultResponse<T> is unchecked because of type erasure.
     */
    suspend fun <T> safeApiCall(block: suspend () -> Response<*>): Result<T> {
        try {
            val response = block()
            return if (response.code == 200) {
                val body = response.body as DefaultResponse<T>?
                if (body?.data != null) {
                    val data = body.data
                    Result.success(data!!)
                } else if (body?.details != null) {
                    // Server details come in all app languages; Russian is the fallback
                    val message = when (appLang) {
                        "ru" -> body.details!!.ru
                        "uz" -> body.details!!.uz
                        "en" -> body.details!!.en
                        else -> body.details!!.ru
                    }
                    Result.failure(Exception(message))
                } else {
                    // A null body, or one with no data, details or message, yields an Exception
                    // whose message is empty.
                    Result.failure(Exception(body?.message ?: ""))
                }
            } else {
                Result.failure(HttpException(response))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown above; other exceptions are returned as a failure.
            return Result.failure(e)
        }
    }

    /**
     * Requests one page sorted newest id first. Any non-null list counts as success, including an
     * empty one, and details are not read.
     */
    suspend fun fetchHistoryPage(
        page: Int,
        size: Int,
    ): Result<List<Pay>> = try {
        val response = apiService.getInvoices(
            page,
            size,
            sort = "id,desc"
        )

        if (response.code == 200) {
            val body = response.body as DefaultResponse<List<Pay>>?
            if (body?.data != null) {
                val data = body.data!!
                Result.success(data)
            } else {
                Result.failure(Exception(body?.message ?: ""))
            }
        } else {
            Result.failure(HttpException(response))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }


    /**
     * Success only shows that readAllInvoices answered 200 with some data. The data itself is
     * dropped, and this never returns success(false).
     */
    suspend fun checkAvailability(): Result<Boolean> {
        try {
            val response = apiService.readAllInvoices()
            return if (response.code == 200) {
                val body = response.body as DefaultResponse<*>?
                if (body?.data != null) {
                    Result.success(true)
                } else {
                    Result.failure(Exception(body?.message ?: ""))
                }
            } else {
                Result.failure(HttpException(response))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * Sends id as invoiceHash and reads the body as BaseResponse rather than DefaultResponse. Any
     * non-null data counts as confirmed.
     */
    suspend fun confirm(id: String): Result<Boolean> {
        try {
            val response = apiService.getInvoice(invoiceHash = id)
            return if (response.code == 200) {
                val body = response.body as BaseResponse<*>?
                if (body?.data != null) {
                    Result.success(true)
                } else {
                    Result.failure(Exception(body?.message ?: ""))
                }
            } else {
                Result.failure(HttpException(response))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * Logs the whole request before sending it, then unwraps the payInvoice response into a Pay
     * via safeApiCall.
     */
    suspend fun pay(request: InvoicePayRequest): Result<Pay> {
        logVerbose("Request $request")
        return safeApiCall(block = {
            apiService.payInvoice(request = request)
        })
    }
}
