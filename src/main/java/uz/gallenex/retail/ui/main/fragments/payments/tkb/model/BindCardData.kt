/*
 * Three nullable strings whose property names match their serialized keys exactly, including the
 * capital letters.
 */
package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

import uz.myid.android.sdk.SerializedName

data class BindCardData(
    @SerializedName("OrderId") val OrderId: String?,
    @SerializedName("ExtId") val ExtId: String?,
    @SerializedName("FormURL") val FormURL: String?
)
