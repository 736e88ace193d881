/*
 * Holds the identified person's document data. RemoteIdentificationViewModel.autoLoadCreateUser
 * passes it, as request.userInfo, to the repository's createUser call. Every field is non-null, so
 * all twelve values must be present when it is built.
 */
package uz.gallenex.retail.ui.auth.remote.model

import uz.myid.android.sdk.SerializedName

/**
 * Each key matches its property name except typeDocument, which is sent under type_document and is
 * the only Int.
 */
data class CreateUserMessageContent(
        @SerializedName("firstName") val firstName: String,
        @SerializedName("family") val family: String,
        @SerializedName("patronymic") val patronymic: String,
        @SerializedName("passportSeries") val passportSeries: String,
        @SerializedName("passportNumber") val passportNumber: String,
        @SerializedName("pinfl") val pinfl: String,
        @SerializedName("birthDay") val birthDay: String,
        @SerializedName("type_document")
        val typeDocument: Int,
        @SerializedName("passportDateExpiration")
        val passportDateExpiration: String,
        @SerializedName("passportDateRegistration")
        val passportDateRegistration: String,
        @SerializedName("codeWord")
        val codeWord: String,
        @SerializedName("photoHashCode")
        val photoHashCode: String
)
