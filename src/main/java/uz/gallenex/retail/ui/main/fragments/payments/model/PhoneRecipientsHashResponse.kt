/*
 * Response shape whose hashcode, data and change fields are all non-null, each keyed by its own
 * name.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import uz.myid.android.sdk.SerializedName

data class PhoneRecipientsHashResponse(
    @SerializedName("hashcode")
    val hashcode: Int,
    @SerializedName("data")
    val data: String,
    @SerializedName("change")
    val change: Boolean,
)
