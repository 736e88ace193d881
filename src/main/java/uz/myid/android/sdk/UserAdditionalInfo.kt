/*
 * Gson model of a user's personal and passport details. Each SerializedName key equals its
 * property name, so the JSON keys stay fixed even if a Kotlin property is renamed.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without checking Kotlin nullability. A non-null property such as transId or
 * family can therefore still hold null when the JSON omits it or sends null, so callers reading
 * these fields cannot rely on the declared type alone.
 */
data class UserAdditionalInfo(
    @SerializedName("name")
    val name: String?,

    @SerializedName("passportSerial")
    val passportSerial: String?,

    @SerializedName("passportNumber")
    val passportNumber: String?,

    @SerializedName("transId")
    val transId: String,

    @SerializedName("family")
    val family: String,

    @SerializedName("firstName")
    val firstName: String,

    @SerializedName("patronymic")
    val patronymic: String?,

    @SerializedName("pinFl")
    val pinFl: String?,

    @SerializedName("typeDocument")
    val typeDocument: String?,

    @SerializedName("birthday")
    val birthday: String?,

    @SerializedName("passportDateExpiration")
    val passportDateExpiration: String,

    @SerializedName("passportType")
    val passportType: String,

    @SerializedName("passportPlaceRegistration")
    val passportPlaceRegistration: String,

    @SerializedName("passportDateRegistration")
    val passportDateRegistration: String,

    @SerializedName("postAddress")
    val postAddress: String,

    @SerializedName("codeResident")
    val codeResident: String?
)
