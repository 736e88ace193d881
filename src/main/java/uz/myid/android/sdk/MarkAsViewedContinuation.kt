/*
 * Sends a mark-as-viewed request for the stored phone number, using an empty string if none is
 * saved.
 */
package uz.myid.android.sdk

private suspend fun TransfersExecutor.MarkAsViewedContinuation() {
    val body = NotificationRequest(
        clientPhone = preferences.getString("AUTH_PHONE_NUMBER", "")
    )
    repository.markNotificationAsViewed(body)
}
