package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.SerializedName

/**
 * Each field is nullable, so any of the three may be absent from the reply.
 */
data class DefaultDataResponse(
    @SerializedName("pinfl")
    val pinfl: String?,

    @SerializedName("birthDay")
    val birthDay: String?,

    @SerializedName("passportSerialNumber")
    val passportSerialNumber: String?
)
