/*
 * Wraps the popup notification service so both calls run on the IO dispatcher and report failures
 * as a failed Result2 instead of throwing.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.withContext

class TransfersRepositoryImpl(
    val transfersService: PopupNotificationApi,
    val coroutineDispatchers: CoroutineDispatchers
) : TransfersRepository {
    override suspend fun getP2PNewNotifications(action: String): Result2<P2PNotificationsResponse> {
        return withContext(
            coroutineDispatchers.io
        ) {
            // A successful call whose data is null becomes an HttpError carrying the response
            // code, or 0 when the code is null; mapCatching records it as a failure.
            transfersService.getPopupNotifications(action).mapCatching { data ->
                data.data ?: throw HttpError(
                    "getP2PNewNotifications failed with code ${data.code}",
                    data.code ?: 0,
                    null
                )
            }
        }
    }

    override suspend fun markNotificationAsViewed(request: NotificationViewedRequest): Result2<Any> {
        return withContext(coroutineDispatchers.io) {
            // Network exceptions and the HttpError thrown below both end up as a failed Result2.
            runCatching {
                val response = transfersService.markPopupViewed(request)
                // Checks the raw HTTP status, so a 404 response fails with code 404 even when a
                // body was parsed.
                if (!response.raw().isSuccessful) {
                    val code = response.raw().code
                    throw HttpError("markNotificationAsViewed failed with code $code", code, null)
                }
                // A successful response without a body yields Unit.
                response.body ?: Unit
            }
        }
    }
}
