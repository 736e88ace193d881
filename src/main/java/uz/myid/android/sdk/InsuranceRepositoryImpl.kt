/*
 * Wraps insurance API calls in suspend functions that return Result. The OSAGO download checks the
 * response itself: a successful response with a body is returned as a PDF stream only when its
 * Content-Type header is exactly application/pdf. Otherwise the body is parsed as a JSON envelope
 * by parseBaseResponse, and that message becomes the failure. Every other method hands its API
 * call to ApiCaller.runCall and returns what that produces.
 */
package uz.myid.android.sdk

import java.io.InputStream
import org.json.JSONObject
import uz.myid.android.sdk.InsuranceApiException as ApiErrorException
import uz.myid.android.sdk.Logger as Log
import uz.gallenex.legacy.core.model.ApiFailure
import uz.gallenex.legacy.core.model.ApiSuccess
import uz.gallenex.legacy.core.model.response.BaseResponse

/**
 * The only state is apiService, so each method call goes straight to the API.
 */
internal class InsuranceRepositoryImpl(private val apiService: InsuranceApi) : InsuranceRepository {

    /**
     * для загрузки страховку Осаго
     * @param id — идентификатор страховки
     * */
    override suspend fun downloadOsago(id: Long): Result<InputStream> {
        return try {
            val call = apiService.downloadOsago(id)
            val raw = call.rawResponse
            val body = call.body
            if (raw.isSuccessful && body != null) {
                // The header must equal application/pdf exactly. For example, "application/pdf;
                // charset=binary" fails this comparison, and the body is then read as JSON.
                if (raw.headers.names().contains("Content-Type") && raw.headers["Content-Type"] == "application/pdf") {
                    // The stream reads directly from the response body, so the caller is the one
                    // that consumes it.
                    Result.success(body.source().inputStream())
                } else {
                    val error = parseBaseResponse(body)
                    Log.logDebug(error.message)
                    Result.failure(Exception(error.message))
                }
            } else {
                Log.logDebug(raw.message)
                // This branch covers both a non-successful status and a successful status with a
                // null body; the whole call is wrapped in ApiErrorException.
                Result.failure(ApiErrorException(call))
            }
        } catch (e: Exception) {
            Log.logThrowable(e)
            Result.failure(e)
        }
    }

    override suspend fun pay(request: InsurancePayRequest) = ApiCaller.runCall {
        apiService.makePayment(request)
    }

    /**
     * для получения инфо о страховке
     * @param tranId — утид выполненной операцией в системе
     * */
    override suspend fun loadStatus(tranId: String) = ApiCaller.runCall {
        apiService.getInsuranceDetail(tranId)
    }

    /**
     * для получения инфо об авто
     * @param request - информация об автомобиле
     * */
    override suspend fun checkVehicle(request: CheckVehicleRequest) = ApiCaller.runCall {
        apiService.checkVehicle(request)
    }

    /**
     * для загрузки удостоверения
     * */
    override suspend fun loadDriverLicenseData(request: LoadDriverLicenseRequest) = ApiCaller.runCall {
        apiService.getDriverLicense(request)
    }

    /**
     * для загрузки данных водителя
     * */
    override suspend fun loadDriver(request: LoadDriverRequest) = ApiCaller.runCall {
        apiService.getDriverInfo(request)
    }

    /**
     * для загрузки данных о фио водителя
     * */
    override suspend fun loadFullName(request: LoadFullNameRequest) = ApiCaller.runCall {
        apiService.getApplicantFullName(request)
    }

    override suspend fun uploadOwnerInfo(request: UploadOwnerInfoRequest) = ApiCaller.runCall {
        apiService.saveOwnerPassInfo(request)
    }

    /**
     * для расчета страховой премии
     * */
    override suspend fun calcPrem(request: CalcPremRequest) = ApiCaller.runCall {
        apiService.addDriver(request)
    }

    /**
     * run only lets page and size be logged first; the value of runCall is what the method
     * returns.
     */
    override suspend fun lastRecipient(page: Int, size: Int) = run {
        Log.logVerbose("lastRecipient Page: $page, Size: $size")
        ApiCaller.runCall { apiService.getInsuranceDetailList(page, size) }
    }

    companion object {
        fun parseBaseResponse(responseBody: ResponseBody): BaseResponse<String> {
            // Преобразуем тело ошибки в BaseResponse
            val jsonString = responseBody.string()
            val jsonObject = JSONObject(jsonString)
            // Missing keys fall back to false, -1 and an empty message, so {"message":"Not found"}
            // gives success=false and code=-1.
            val success = if (jsonObject.has("success")) jsonObject.getBoolean("success") else false
            val code = if (jsonObject.has("code")) jsonObject.getInt("code") else -1
            val message = if (jsonObject.has("message")) jsonObject.getString("message") else ""
            val result = if (success && jsonObject.has("data")) {
                ApiSuccess(jsonObject.getJSONObject("data"))
            } else {
                ApiFailure(code, message)
            }
            // The returned BaseResponse carries code, message and success; downloadOsago reads
            // only its message.
            return BaseResponse(code = code, message = message, success = success)
        }
    }
}
