/*
 * Holds a nullable form URL under the serialized key formUrl.
 */
package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

import uz.myid.android.sdk.SerializedName

data class PayTkbData(
    @SerializedName("formUrl") val formUrl: String?
)
