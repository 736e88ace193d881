/*
 * Serializable response with an optional pan, default period and list of limit sources; each field
 * decodes as null when it is absent.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.main.data.response.InstallmentLimitsResponse")
data class InstallmentLimitsResponse2(
    val pan: String? = null,

    val defaultPeriod: Int? = null,

    val limits: List<LimitSource>? = null
) : ApiResponse {
    /**
     * Prints under the simple name from the serial name, not the class name.
     */
    override fun toString(): String =
        "InstallmentLimitsResponse(pan=$pan, defaultPeriod=$defaultPeriod, limits=$limits)"
}
