package uz.gallenex.feature.upt.domain.model

/** The sender's name, address and passport data for a UPT transfer; each may be missing. */
data class SenderDetailResponseModel(
    val lastName: String?,
    val firstName: String?,
    val middleName: String?,
    val address: String?,
    val passportType: String?,
    val passportNumber: String?,
    val passportAuthority: String?,
    val passportIssueDate: String?,
    val passportExpiryDate: String?
)
