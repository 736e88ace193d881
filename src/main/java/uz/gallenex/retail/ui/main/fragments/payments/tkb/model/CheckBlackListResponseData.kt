/*
 * Holds one nullable message string under the serialized key message.
 */
package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

import uz.myid.android.sdk.SerializedName

data class CheckBlackListResponseData(
    @SerializedName("message") val message: String?
)
