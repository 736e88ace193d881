package uz.gallenex.feature.upt.sending.confirm.model

/** The sender's details on the UPT confirm screen, and whether their card is expanded. */
data class SenderDetailModel(
    val lastName: String?,
    val firstName: String?,
    val phoneNumber: String?,
    val address: String?,
    val documentType: String?,
    val documentNumber: String?,
    val documentRegistrationPlace: String?,
    val birthday: String?,
    val birthPalace: String?,
    val isExpanded: Boolean = false,
)
