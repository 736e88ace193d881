/*
 * Wraps the user details under the "data" key, which is declared non-null.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.SerializedName

data class GetUserDetailsResponse(
    @SerializedName("data")
    val data: GetUserDetailsData
)
