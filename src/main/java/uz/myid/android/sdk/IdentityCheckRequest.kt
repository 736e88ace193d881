package uz.myid.android.sdk

/**
 * Request body for an identity check; the JsonKey names are the wire field names.
 */
class IdentityCheckRequest(
    @JsonKey("type_document")
    private val documentType: Int? = null,
    @JsonKey("passport_series")
    val passportSeries: String,
    @JsonKey("birth_date")
    val birthDate: String,
    @JsonKey("pinfl")
    val pinfl: String?,

    @JsonKey("surname")
    val surname: String,
    @JsonKey("has_nci")
    private val hasNci: Boolean? = null,
    @JsonKey("passport_number")
    val passportNumber: String?,
    @JsonKey("phone_number")
    val phoneNumber: String?,
    @JsonKey("pantronomic")
    val pantronomic: String?,
    @JsonKey("name")
    val name: String?,
) {
    /** Without the document type and the NCI flag, as the installment application sends it. */
    constructor(passportSeries: String, birthDate: String, pinfl: String?, surname: String, passportNumber: String?, phoneNumber: String?, pantronomic: String?, name: String?) :
        this(null, passportSeries, birthDate, pinfl, surname, null, passportNumber, phoneNumber, pantronomic, name)
}
