/*
 * Serializable request carrying a required name plus optional address, location and initial date,
 * each under a fixed serialized name.
 */
package uz.myid.android.sdk

import java.io.Serializable

data class HomeDTORequest(
    @SerializedName("name")
    private val name: String,

    @SerializedName("address")
    private val address: String?,

    @SerializedName("location")
    private val location: String?,

    @SerializedName("initialDate")
    private val initialDate: String?,
) : Serializable
