/*
 * Calls the transaction check API and unwraps its Result. A reply counts only when success is
 * exactly true. Both methods turn a false or null flag into a failed Result. checkParams returns
 * the response data, while loadSelectFieldOptions also decodes the JSON held in its select entry.
 */
package uz.myid.android.sdk

import kotlinx.serialization.json.Json
import uz.gallenex.feature.myhome.common.data.model.request.CheckRequest
import uz.gallenex.feature.myhome.common.data.model.response.CheckResponse
import uz.gallenex.feature.myhome.common.data.model.response.SelectResponse

internal class MbmsRepositoryImpl(
    private val service: TransactionCheckApi,
) : MbmsRepository {
    /**
     * Anything thrown inside mapCatching becomes Result.failure, so callers never see it thrown. A
     * failure already returned by the service passes through unchanged.
     */
    override suspend fun checkParams(checkRequest: CheckRequest): Result<CheckResponse> {
        return service.checkTransaction(checkRequest)
            .mapCatching { response ->
                val data = response.data
                // success is nullable, so null is treated the same as false.
                if (response.success == true) {
                    return@mapCatching data
                        ?: throw IllegalArgumentException("Required value was null.")
                } else {
                    throw IllegalStateException("Check failed.")
                }
            }
    }

    // Returns null when the "select" entry is missing or cannot be parsed.
    fun parseSelectField(checkResponse: CheckResponse): SelectResponse? {
        val selectJson = checkResponse.data?.get("select") ?: return null
        return runCatching {
            Json.decodeFromString(SelectResponse.serializer(), selectJson)
        }.getOrNull()
    }

    override suspend fun loadSelectFieldOptions(checkRequest: CheckRequest): Result<SelectResponse> {
        return service.checkTransaction(checkRequest)
            .mapCatching { response ->
                if (response.success == true) {
                    val data = response.data
                        ?: throw IllegalArgumentException("Required value was null.")
                    // A missing or unparsable select entry becomes a failed Result carrying
                    // SdkFailureException.
                    return@mapCatching parseSelectField(data) ?: throw SdkFailureException()
                } else {
                    throw IllegalStateException("Check failed.")
                }
            }
    }
}
