package uz.gallenex.retail.ui.main.fragments.profile.model

import uz.myid.android.sdk.Jm4

/**
 * Identity and passport fields from the profile. transId, family, firstName and the passport
 * dates, type, registration place and postAddress are non-null. codeResident alone defaults to
 * null, so callers may omit it. Keep each annotation string unchanged when renaming properties.
 */
data class UserAdditionalInfo(
    @Jm4("name") val name: String?,
    @Jm4("passportSerial") val passportSerial: String?,
    @Jm4("passportNumber") val passportNumber: String?,
    @Jm4("transId") val transId: String,
    @Jm4("family") val family: String,
    @Jm4("firstName") val firstName: String,
    @Jm4("patronymic") val patronymic: String?,
    @Jm4("pinFl") val pinFl: String?,
    @Jm4("typeDocument") val typeDocument: String?,
    @Jm4("birthday") val birthday: String?,
    @Jm4("passportDateExpiration") val passportDateExpiration: String,
    @Jm4("passportType") val passportType: String,
    @Jm4("passportPlaceRegistration") val passportPlaceRegistration: String,
    @Jm4("passportDateRegistration") val passportDateRegistration: String,
    @Jm4("postAddress") val postAddress: String,
    @Jm4("codeResident") val codeResident: String? = null,
    )
