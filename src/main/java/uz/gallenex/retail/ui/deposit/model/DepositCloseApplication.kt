package uz.gallenex.retail.ui.deposit.model

import com.google.gson.annotations.SerializedName


/**
 * Each property carries a SerializedName key that differs from the property name only for passSerial, whose
 * key is "passSeria"; renaming a Kotlin property keeps its key, but editing a key string changes
 * the mapped name. Every field is a String defaulting to "", so an absent value and an empty one
 * look the same, and amounts and dates stay unparsed text here.
 */
data class DepositCloseApplication(
        @SerializedName("clientId")
    var clientId: String = "",
        @SerializedName("depositNum")
    var depositNum: String = "",
        @SerializedName("clientFullName")
    var clientFullName: String = "",
        @SerializedName("docType")
    var docType: String = "",
        @SerializedName("passSeria")
    var passSerial: String = "",
        @SerializedName("passNumber")
    var passNumber: String = "",
        @SerializedName("dateIssued")
    var dateIssued: String = "",
        @SerializedName("issuedBy")
        var issuedBy: String = "",
        @SerializedName("clientAddress")
    var clientAddress: String = "",

    //depositDetails
        @SerializedName("depositId")
    var depositId: String = "",
        @SerializedName("createdAt")
    var createdAt: String = "",
        @SerializedName("depositAccNum")
    var depositAccNum: String = "",
        @SerializedName("depositName")
    var depositName: String = "",
        @SerializedName("depositAmount")
    var depositAmount: String = "",
        @SerializedName("returnDepositAcc")
    var returnDepositAcc: String = "",
        @SerializedName("operationDate")
    var operationDate: String = "",
        @SerializedName("currencyCode")
    var currencyCode: String = "",
        @SerializedName("accForPayPercent")
    var accForPayPercent: String = "",
        @SerializedName("operDate")
    var operDate: String = "",
        @SerializedName("depositRemaining")
    var depositRemaining: String = "",
        @SerializedName("withdrawalsAmount")
    var withdrawalsAmount: String = "",
        @SerializedName("remAfterWithdrawalsAmount")
    var remAfterWithdrawalsAmount: String = "",
        @SerializedName("amountSourceForEnrollment")
    var amountSourceForEnrollment: String = "",
        @SerializedName("docNum")
    var docNum: String = "",
        @SerializedName("sumAmount")
    var sumAmount: String = "",
        @SerializedName("remainingAfterAmount")
    var remainingAfterAmount: String = "",
        @SerializedName("replanishmentSource")
    var replanishmentSource: String = ""
)
