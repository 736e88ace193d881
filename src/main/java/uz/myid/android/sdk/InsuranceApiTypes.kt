package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import retrofit2.Response
import uz.gallenex.legacy.core.model.response.BaseResponse
import kotlin.coroutines.cancellation.CancellationException

/*
 * The insurance service's answers and requests under the names its API (InsuranceApi) and
 * repository (InsuranceRepositoryImpl) give them; most stand elsewhere under another name.
 */

/** The vehicle check's answer. */
typealias VehicleCheck = CheckVehicle

/** A driver's data asked by birth date and passport. */
typealias LoadDriverRequest = LoadDriver

/** A driver's licence as the service answers it. */
typealias DriverLicenseData = DriverLicense

/** The premium calculated for the vehicle and its drivers. */
typealias PremCalculation = CalcPrem

/** One row of the calculation's preview (order, caption, value), as the policy's preview rows. */
typealias PremPreview = Arguments.Preview

/** One of the client's policies in the service's list. */
typealias Recipient2 = Arguments.Transaction

/** One row of the vehicle check's preview. */
data class VehiclePreview(
    @SerializedName("order") val order: Int?,
    @SerializedName("caption") val caption: String?,
    @SerializedName("value") val value: String?,
)

/** A driver's licence asked by the session's token, the captcha and the licence's series. */
data class LoadDriverLicenseRequest(
    @SerializedName("sessionToken") val sessionToken: String,
    @SerializedName("captcha") val captcha: String,
    @SerializedName("licenseSeria") val licenseSerial: String,
)

/** The applicant's full name and PINFL. */
data class FullName(
    @SerializedName("surname") val surname: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("patronym") val patronym: String?,
    @SerializedName("pinfl") val pinfl: String?,
)

/**
 * An answer of the insurance service that failed: its HTTP status and message (InsuranceRepositoryImpl
 * names it ApiErrorException, a name another screen's error has in this package).
 */
class InsuranceApiException(val response: Response<*>) : Exception(response.message())

/** Runs one call of the insurance service: the envelope's data when it succeeded, else its message as the failure. */
object ApiCaller {
    suspend fun <T> runCall(call: suspend () -> Response<BaseResponse<T>>): Result<T> = try {
        val response = call()
        val body = response.body()
        when {
            !response.isSuccessful -> Result.failure(InsuranceApiException(response))
            body == null -> Result.failure(InsuranceApiException(response))
            body.success && body.data != null -> Result.success(body.data!!)
            else -> Result.failure(Exception(body.message.orEmpty()))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
