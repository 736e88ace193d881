/*
 * Wraps a single non-null deviceId keyed as deviceId for a logout request.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import uz.myid.android.sdk.SerializedName

data class LogOutRequest(
    @SerializedName("deviceId")
    val deviceId: String,
)
