/*
 * Carries a count under the serialized key count, defaulting to null.
 */
package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

import uz.myid.android.sdk.SerializedName

class HermesHistoryCountData(
    @SerializedName("count") val count: Int? = null
)
