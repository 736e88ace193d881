/*
 * Wraps MoneySendApi calls in Result so callers handle failure as values, while coroutine
 * cancellation is still rethrown.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.core.model.response.BaseResponse
import kotlin.coroutines.cancellation.CancellationException

class MoneySendRepositoryImpl(
    private val api : MoneySendApi
) {

    /**
     * Any exception from the API call, except coroutine cancellation, is caught and returned as
     * a failure.
     */
    suspend fun availableCountries(): Result<List<AvailableCountry>> {
       return try {
           Result.success(api.getCountryList())
        } catch (e: CancellationException) {
           throw e
        } catch (e: Exception) {
           Result.failure(e)
        }
    }

    suspend fun commission(): Result<List<Commission3>> {
        return try {
            // Unlike availableCountries, this call returns a BaseResponse wrapper that must be
            // unwrapped and checked.
            val response: BaseResponse<List<Commission3>> = api.getCountryListResponse()
            val data = response.data

            // Success needs both the flag and non-null data; otherwise the result is a failure
            // holding a bare Exception with no message.
            if (response.success && data != null) {
                Result.success(data)
            } else {
                Result.failure(Exception())
            }
        } catch (e: CancellationException) {
            // Rethrown ahead of the general catch so cancelling the caller is not reported as a
            // failed Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
