/*
 * Carries a payment count under the serialized key paymentCount, defaulting to null.
 */
package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

import uz.myid.android.sdk.SerializedName

class AsiaPayHistoryItemCountData(
    @SerializedName("paymentCount") val paymentCount: Int? = null
)
