/*
 * Wraps the payment-requisite endpoints of PaymentApi3 in result types. Most calls go through the
 * inherited execute and return an AsyncResult, while the cheque download builds a Result2 itself.
 * The commission lookup runs in two stages. getCommissionAmount fetches the model, reading a
 * failed call's error body as that same model. calculateCommission then reduces it to the sender's
 * commission or an error.
 */
package uz.myid.android.sdk

import java.io.InputStream
import okhttp3.Headers
import retrofit2.HttpException
import retrofit2.Response
import java.util.ArrayList

import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequestRequisite
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequisiteData

class RequisiteRepository(val api: PaymentApi3,
                          errorHandler: ErrorResponseMapper
) : BaseRepository(errorHandler) {

    suspend fun requestPay(requisite: RequestRequisite): AsyncResult<DefaultResponse<Any>> {
        return execute { api.payRequisite(requisite) }
    }

    suspend fun checkAccount(account: String): AsyncResult<DefaultResponse<Any>> {
        return execute { api.getAccountInfo(account) }
    }

    suspend fun checkMfo(params: Map<String, String>): AsyncResult<DefaultResponse<Any>> {
        // Passes a mutable copy, so the caller's map is not the instance handed to the API.
        return execute { api.getBankInfo(params.toMutableMap()) }
    }

    /**
     * Returns the cheque as a stream only when the call succeeds, has a body and is labelled as a
     * PDF. Every other outcome becomes a failure result carrying an exception.
     */
    suspend fun downloadRequisite(chequeId: Long): Result2<InputStream> {
        return try {
            val rawResponse: Response<ResponseBody?> = api.getChequeById(chequeId)
            val body: ResponseBody? = rawResponse.body()
            val headers: Headers = rawResponse.headers()


            // Only a successful response carrying a PDF body is accepted
            if (rawResponse.isSuccessful && body != null) {
                // The Content-Type value must equal application/pdf exactly, so a value with a
                // parameter such as a charset appended fails with an HttpException built from the
                // response.
                if (headers.names().contains("Content-Type") && headers["Content-Type"] == "application/pdf") {
                    // The stream reads straight from the open response body, so it can be consumed
                    // only once and is not closed here.
                    Result2.success(body.source().inputStream())
                } else {
                    Result2.failure(HttpException(rawResponse))
                }
            } else {
                Result2.failure(HttpException(rawResponse))
            }

        } catch (ex: Exception) {
            // Any exception thrown by the call, for example a network failure, is returned as a
            // failure instead of propagating.
            Result2.failure(ex)
        }
    }

    suspend fun getTransactionList(
        page: Int,
        size: Int
    ): AsyncResult<DefaultResponse<ArrayList<RequisiteData>>> {
        return execute { api.getUsernames(page, size) }
    }

    suspend fun checkBudgetAccount(budgetAccount: String): AsyncResult<DefaultResponse<Any>> {
        return execute { api.getBudgetAccount(budgetAccount) }
    }

    suspend fun getCommissionAmount(request: CalculateCommissionRequest): AsyncResult<CalculateCommissionModel> {
        // A failed call still has a use here: the lambda turns its throwable into a
        // CalculateCommissionModel, and the as? cast yields null when the mapped result is not
        // one.
        return executeWithConverterBodyError({ api.calculateCommission(request) }) { throwable ->
            errorHandler.errorResponse(throwable) as? CalculateCommissionModel
        }
    }

    /**
     * The sender's commission (as GetCommissionAmountCoroutine reads it) of a granted calculation;
     * a refused one becomes an error with the server's message, other failures pass through.
     */
    suspend fun calculateCommission(request: CalculateCommissionRequest): AsyncResult<Double> =
        when (val result = getCommissionAmount(request)) {
            is Success -> result.data.let { model ->
                if (model != null && model.success) Success(model.sender.commission, result.headers)
                else ApiCommonError(model?.message ?: "", "")
            }
            is ApiCommonError -> ApiCommonError(result.errorMessage, result.code)
            is ResponseWrapper -> ResponseWrapper()
            else -> Empty()
        }
}

/**
 * The server answers a refused commission calculation with the same JSON as a granted one
 * (success = false and its message), so a failed call's error body is read as that reply.
 */
private fun ErrorResponseMapper.errorResponse(e: Throwable): CalculateCommissionModel? =
    (e as? retrofit2.HttpException)?.response()?.errorBody()?.charStream()?.use { body ->
        runCatching { com.google.gson.Gson().fromJson(body, CalculateCommissionModel::class.java) }.getOrNull()
    }
