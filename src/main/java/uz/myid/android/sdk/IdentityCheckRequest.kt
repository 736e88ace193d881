package uz.myid.android.sdk

/**
 * Request body for an identity check; the SerializedName names are the wire field names.
 */
class IdentityCheckRequest(
    @SerializedName("type_document")
    private val documentType: Int? = null,
    @SerializedName("passport_series")
    val passportSeries: String,
    @SerializedName("birth_date")
    val birthDate: String,
    @SerializedName("pinfl")
    val pinfl: String?,

    @SerializedName("surname")
    val surname: String,
    @SerializedName("has_nci")
    private val hasNci: Boolean? = null,
    @SerializedName("passport_number")
    val passportNumber: String?,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("pantronomic")
    val pantronomic: String?,
    @SerializedName("name")
    val name: String?,
) {
    /** Without the document type and the NCI flag, as the installment application sends it. */
    constructor(passportSeries: String, birthDate: String, pinfl: String?, surname: String, passportNumber: String?, phoneNumber: String?, pantronomic: String?, name: String?) :
        this(null, passportSeries, birthDate, pinfl, surname, null, passportNumber, phoneNumber, pantronomic, name)
}
