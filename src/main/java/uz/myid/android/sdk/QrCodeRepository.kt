/*
 * Asks the API for a card QR code by id on the IO dispatcher and wraps the outcome in a Result.
 * Success needs a successful HTTP response, a body success flag of true and non-null data. A body
 * reporting failure gives its uz detail as the message. Any other case uses the HTTP message, and
 * thrown exceptions are returned as failures.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class QrCodeRepository(private val api: GenerateCardQrApi) : ItemByIdSource {
    override suspend fun fetchById(id: Long): Result<GenerateCardQrResponse> = withContext(Dispatchers.IO) {
        try {
            val response = api.generateCardQr(GenerateCardQrRequest(id))
            val body = response.body()
            if (response.isSuccessful && body?.success == true) {
                val data = body.data
                if (data != null) return@withContext Result.success(data)
            }
            // A successful body with null data falls through to the HTTP message below.
            if (body != null && !body.success) {
                return@withContext Result.failure(Exception(body.details?.uz))
            }
            Result.failure(Exception(response.message()))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
