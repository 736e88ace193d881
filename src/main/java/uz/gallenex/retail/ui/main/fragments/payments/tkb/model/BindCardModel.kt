/*
 * Wraps a nullable BindCardResult under the serialized key result.
 */
package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

import uz.myid.android.sdk.SerializedName

data class BindCardModel(
    @SerializedName("result") val result: BindCardResult?,
)
