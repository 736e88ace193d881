/*
 * Holds a client's identity and document details for kotlinx.serialization. Every property is
 * nullable and defaults to null, so a payload that lacks any key still decodes.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName

/**
 * The fixed class serial name and the per-field SerialName annotations map snake_case keys such as
 * birth_date onto camelCase properties.
 */
@kotlinx.serialization.Serializable
@SerialName("uz.gallenex.feature.transactions.main.data.rest.response.ClientInfoData")
data class ClientInfoData(
    val name: String? = null,
    val surname: String? = null,
    val pantronomic: String? = null,
    val pinfl: String? = null,
    @SerialName("type_document")
    val typeDocument: Int? = null,
    @SerialName("passport_series")
    val passportSeries: String? = null,
    @SerialName("passport_number")
    val passportNumber: String? = null,
    @SerialName("phone_number")
    val phoneNumber: String? = null,
    @SerialName("birth_date")
    val birthDate: String? = null,
    @SerialName("has_nci")
    val hasNci: Boolean? = null,
    @SerialName("client_type")
    val clientType: Int? = null,
) {
    /**
     * The empty companion object lets extension functions be declared on ClientInfoData.Companion.
     */
    companion object
}
