/*
 * Runs cross-currency calculations and conversions through CrossConvertApi and returns each
 * outcome as a Result. calc checks the HTTP status and the body's success flag itself, while
 * convert logs the request and hands unwrapping to ResponseHandler.
 */
package uz.myid.android.sdk

import feature.crossconversion.impl.model.response.CalcResponse
import feature.crossconversion.impl.model.response.ConvertResponse
import retrofit2.HttpException

internal class CrossConvertRepositoryImpl(
    private val api: CrossConvertApi
) : CrossConvertRepositoryContract {

    override suspend fun calc(
        req: CalcRequest2
    ): Result<CalcResponse> {
        return try {
            val res = api.calc(req)
            // Only status 200 is read; any other code, 201 included, becomes an
            // HttpException.
            if (res.code() == 200) {
                val body = res.body()
                when {
                    // A body with success=false fails with its message, or with an empty message
                    // when that is null, even if data is present.
                    body != null && !body.success -> Result.failure(Exception(body.message ?: ""))
                    // Success also needs data; a null body or null data falls through to the
                    // failure branch.
                    body?.data != null -> Result.success(body.data as CalcResponse)
                    else -> Result.failure(Exception(body?.message ?: ""))
                }
            } else {
                Result.failure(HttpException(res))
            }
        } catch (e: Exception) {
            // Any exception from the call or the cast comes back as a failure instead of being
            // thrown.
            Result.failure(e)
        }
    }


    override suspend fun convert(req: ConvertRequest): Result<ConvertResponse> {
        Logger.composite.logInfo("Convert request -> $req")
        return ResponseHandler.unwrapResponse {
            api.convert(req)
        }
    }
}
