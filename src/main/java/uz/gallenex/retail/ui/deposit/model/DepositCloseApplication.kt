package uz.gallenex.retail.ui.deposit.model

import uz.myid.android.sdk.Jm4

/**
 * Each property carries a Jm4 key that differs from the property name only for passSerial, whose
 * key is "passSeria"; renaming a Kotlin property keeps its key, but editing a key string changes
 * the mapped name. Every field is a String defaulting to "", so an absent value and an empty one
 * look the same, and amounts and dates stay unparsed text here.
 */
data class DepositCloseApplication(
        @Jm4("clientId")
    var clientId: String = "",
        @Jm4("depositNum")
    var depositNum: String = "",
        @Jm4("clientFullName")
    var clientFullName: String = "",
        @Jm4("docType")
    var docType: String = "",
        @Jm4("passSeria")
    var passSerial: String = "",
        @Jm4("passNumber")
    var passNumber: String = "",
        @Jm4("dateIssued")
    var dateIssued: String = "",
        @Jm4("issuedBy")
        var issuedBy: String = "",
        @Jm4("clientAddress")
    var clientAddress: String = "",

    //depositDetails
        @Jm4("depositId")
    var depositId: String = "",
        @Jm4("createdAt")
    var createdAt: String = "",
        @Jm4("depositAccNum")
    var depositAccNum: String = "",
        @Jm4("depositName")
    var depositName: String = "",
        @Jm4("depositAmount")
    var depositAmount: String = "",
        @Jm4("returnDepositAcc")
    var returnDepositAcc: String = "",
        @Jm4("operationDate")
    var operationDate: String = "",
        @Jm4("currencyCode")
    var currencyCode: String = "",
        @Jm4("accForPayPercent")
    var accForPayPercent: String = "",
        @Jm4("operDate")
    var operDate: String = "",
        @Jm4("depositRemaining")
    var depositRemaining: String = "",
        @Jm4("withdrawalsAmount")
    var withdrawalsAmount: String = "",
        @Jm4("remAfterWithdrawalsAmount")
    var remAfterWithdrawalsAmount: String = "",
        @Jm4("amountSourceForEnrollment")
    var amountSourceForEnrollment: String = "",
        @Jm4("docNum")
    var docNum: String = "",
        @Jm4("sumAmount")
    var sumAmount: String = "",
        @Jm4("remainingAfterAmount")
    var remainingAfterAmount: String = "",
        @Jm4("replanishmentSource")
    var replanishmentSource: String = ""
)
