/*
 * Sends the push token together with the session token to the cloud message manager, and skips
 * sending when the session token is blank.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel

internal suspend fun MainViewModel.syncFirebaseTokenCoroutine() {
    val firebaseToken = pushTokenProvider.get().map().getOrNull()
    val sessionToken = sessionData.token

    if (sessionToken.isBlank()) {
        return
    }

    cloudMessageManager.get().submit(
        firebaseToken,
        sessionToken
    )
}
