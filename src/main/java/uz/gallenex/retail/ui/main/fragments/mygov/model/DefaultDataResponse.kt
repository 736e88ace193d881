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
    val passportSerialNumber: String?,

    /** The service's form: its body is a JSON text whose "parameters" hold the fields. */
    @SerializedName("service")
    val service: Service? = null,
) {
    data class Service(@SerializedName("body") val body: String?)
}
