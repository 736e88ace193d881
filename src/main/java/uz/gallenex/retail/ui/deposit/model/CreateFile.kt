/*
 * Holds a client's identity-document details together with a deposit's terms, amounts, rates and
 * dates as one flat record, with every value kept as a String. Each property's backing field
 * carries a SerializedName key equal to its own Kotlin name. No parsing or validation happens
 * here, so dates, rates and sums stay as text.
 */
package uz.gallenex.retail.ui.deposit.model

import uz.myid.android.sdk.SerializedName

/**
 * Every property is a non-null var with no default, so a caller must supply all values when
 * constructing it, and an empty string is the only way to leave one blank. As a data class,
 * equals, hashCode, copy and toString cover every property, and copy(term = "12") replaces only
 * term.
 */
data class CreateFile(
    @field:SerializedName(value = "clientId")
    var clientId: String,

    @field:SerializedName(value = "fullAddress")
    var fullAddress: String,

    @field:SerializedName(value = "fullName")
    var fullName: String,

    @field:SerializedName(value = "docType")
    var docType: String,

    @field:SerializedName(value = "passSeria")
    var passSeria: String,

    @field:SerializedName(value = "docDate")
    var docDate: String,

    @field:SerializedName(value = "issuedBy")
    var issuedBy: String,

    @field:SerializedName(value = "address")
    var address: String,

    @field:SerializedName(value = "passNumber")
    var passNumber: String,

    @field:SerializedName(value = "closeDate")
    var closeDate: String,

    @field:SerializedName(value = "term")
    var term: String,

    @field:SerializedName(value = "perRate")
    var perRate: String,

    @field:SerializedName(value = "depoName")
    var depoName: String,

    @field:SerializedName(value = "depMinAmt")
    var depMinAmt: String,

    @field:SerializedName(value = "proPay")
    var proPay: String,

    @field:SerializedName(value = "minBalance")
    var minBalance: String,

    @field:SerializedName(value = "depSum")
    var depSum: String,

    @field:SerializedName(value = "openDate")
    var openDate: String,

    @field:SerializedName(value = "depoReturn")
    var depoReturn: String,

    @field:SerializedName(value = "operDate")
    var operDate: String,

    @field:SerializedName(value = "docNumber")
    var docNumber: String,

    @field:SerializedName(value = "conClosure")
    var conClosure: String,

    @field:SerializedName(value = "depoValyut")
    var depoValyut: String,

    @field:SerializedName(value = "preCap")
    var preCap: String,

    @field:SerializedName(value = "preAuto")
    var preAuto: String,

    @field:SerializedName(value = "depoReplenish")
    var depoReplenish: String,

    @field:SerializedName(value = "depoClaim")
    var depoClaim: String,

    @field:SerializedName(value = "schetNum")
    var schetNum: String,

    @field:SerializedName(value = "preInterest")
    var preInterest: String
)
