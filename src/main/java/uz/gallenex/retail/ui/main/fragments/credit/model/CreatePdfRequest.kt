/*
 * Carries one request's client, passport and contract values as a data class, each field tagged
 * with a key identical to its own property name.
 */
package uz.gallenex.retail.ui.main.fragments.credit.model

import uz.myid.android.sdk.SerializedName

/**
 * Every property is nullable, so any field may be null when the request is built; conNumber alone
 * is numeric (Long), while loan amount, term, rates and dates are strings, so callers format them
 * before construction.
 */
data class CreatePdfRequest(

    @SerializedName("clientId")
    val clientId: String?,

    @SerializedName("conNumber")
    val conNumber: Long?,

    @SerializedName("epr")
    val epr: String?,

    @SerializedName("surname")
    val surname: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("patronomic")
    val patronomic: String?,

    @SerializedName("passportSeries")
    val passportSeries: String?,

    @SerializedName("passportNumber")
    val passportNumber: String?,

    @SerializedName("documentDate")
    val documentDate: String?,

    @SerializedName("documentIssued")
    val documentIssued: String?,

    @SerializedName("loanAmount")
    val loanAmount: String?,

    @SerializedName("term")
    val term: String?,

    @SerializedName("rate")
    val rate: String?,

    @SerializedName("stimulRate")
    val stimulRate: String?,

    @SerializedName("endDateContract")
    val endDateContract: String?,

    @SerializedName("contractDate")
    val contractDate: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("codeWord")
    val codeWord: String?,

    @SerializedName("phoneNumber")
    val phoneNumber: String?
)
