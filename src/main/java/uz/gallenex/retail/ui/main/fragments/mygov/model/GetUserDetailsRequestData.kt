/*
 * Identifying fields for a user-details lookup, all non-null, whereas the matching fields in
 * DefaultDataResponse are nullable and need checks first.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.SerializedName

data class GetUserDetailsRequestData(
    @SerializedName("pinfl")
    val pinfl: String,

    @SerializedName("passportSerialNumber")
    val passportSerialNumber: String,

    @SerializedName("birthDay")
    val birthDay: String
)
