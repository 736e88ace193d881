/*
 * Loads new P2P notifications for the stored phone number and dispatches the mapped result as
 * NotificationReceived.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.main.data.model.P2PNewNotification
import uz.gallenex.feature.main.data.model.ParamNotification

suspend fun getP2PNotification(
    executor: TransfersExecutor
) {
    val phoneNumber = executor.preferences.getString("AUTH_PHONE_NUMBER", "") ?: ""
    // The result of mapCatching is dropped, so a failed request, or an exception from mapping or
    // dispatch, dispatches nothing and is not rethrown.
    executor.repository.getP2PNewNotifications(phoneNumber).mapCatching { response ->
        val notification = P2PNewNotification(
            response.title,
            response.body,
            response.url,
            response.params?.let { ParamNotification(it.id, it.count) }
        )
        executor.dispatch(HomeState.NotificationReceived(notification))
    }
}
