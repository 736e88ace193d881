package uz.myid.android.sdk

import uz.gallenex.common.feature.firebase.data.model.FirebaseToken

/**
 * Registers the device's push token with the bank for the signed-in session ([DeviceTokenApi]).
 * The registration runs in the background: a failed call is dropped and tried again at the next start.
 */
class SubmitHandler(private val api: DeviceTokenApi) : AsyncStepHandler {
    override suspend fun submit(path: String?, bodyJson: String) {
        runCatching { api.registerDeviceToken(FirebaseToken(path, bodyJson)) }
    }
}
