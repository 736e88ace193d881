/*
 * Request that pairs a request id with the user's identifying fields under "data".
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.SerializedName

data class GetUserDetailsRequest(
    @SerializedName("requestId")
    val requestId: String,

    @SerializedName("data")
    val data: GetUserDetailsRequestData
)
