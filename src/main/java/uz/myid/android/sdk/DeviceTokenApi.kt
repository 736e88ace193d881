/*
 * Retrofit endpoint that posts the device token as the request body; Response<Unit> leaves the
 * status check to callers.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.gallenex.common.feature.firebase.data.model.FirebaseToken

interface DeviceTokenApi {
    @POST("api/devices/token")
    suspend fun registerDeviceToken(@Body token: FirebaseToken): Response<Unit>
}
