/*
 * Carries a person's identity document details, each field mapped by Gson from the JSON key named
 * on it. Name, passport serial and number, patronymic, pinFl, document type, birthday and
 * codeResident are nullable, while transId, family, firstName, the passport dates, type and place,
 * and the post address are declared non-null.
 */
package uz.gallenex.retail.ui.main.fragments.profile.model

import com.google.gson.annotations.SerializedName


/**
 * Only codeResident has a default value, so Kotlin code building this directly may leave it out;
 * every other field must be passed.
 */
data class UserAdditionalInfo(
    @SerializedName("name") val name: String?,
    @SerializedName("passportSerial") val passportSerial: String?,
    @SerializedName("passportNumber") val passportNumber: String?,
    @SerializedName("transId") val transId: String,
    @SerializedName("family") val family: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("patronymic") val patronymic: String?,
    @SerializedName("pinFl") val pinFl: String?,
    @SerializedName("typeDocument") val typeDocument: String?,
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("passportDateExpiration") val passportDateExpiration: String,
    @SerializedName("passportType") val passportType: String,
    @SerializedName("passportPlaceRegistration") val passportPlaceRegistration: String,
    @SerializedName("passportDateRegistration") val passportDateRegistration: String,
    @SerializedName("postAddress") val postAddress: String,
    @SerializedName("codeResident") val codeResident: String? = null,
    )
