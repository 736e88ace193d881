/*
 * Holds one nullable url string, which defaults to null when omitted.
 */
package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

class RequestMoneyUrl(
    @SerializedName("url")
    val url: String? = null
)
