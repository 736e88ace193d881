/*
 * Pairs a nullable name with a nested PayTkbData, which holds the formUrl.
 */
package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

import uz.myid.android.sdk.SerializedName

data class PayTkbSender(
    @SerializedName("name") val name: String?,
    @SerializedName("data") val data: PayTkbData?
)
