package uz.gallenex.retail.ui.main.fragments.payments.requisite.model

import uz.myid.android.sdk.SerializedName

/**
 * body to send
 */
data class RequestItem(

    @SerializedName("params")
    val params: Map<String, Any>,

    @SerializedName("type")
    val type: String,

    @SerializedName("currency")
    val currency: Int? = 860

)
