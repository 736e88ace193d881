/*
 * Gson request body carrying the FCM token together with the device token.
 */
package uz.gallenex.retail.ui.main.model

import com.google.gson.annotations.SerializedName


data class SendFirebaseTokenRequest(
    @SerializedName("fcmToken")
    val fcmToken: String,
    @SerializedName("deviceToken")
    val deviceToken: String
)
