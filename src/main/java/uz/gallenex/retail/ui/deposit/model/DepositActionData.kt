/*
 * Holds the fields of a deposit operation as JSON mapped by Gson, each field keyed by the name in
 * its SerializedName annotation.
 */
package uz.gallenex.retail.ui.deposit.model

import com.google.gson.annotations.SerializedName


/**
 * Every field is a mutable String that defaults to empty, so amounts and rates stay text and a
 * no-argument instance exists.
 */
data class DepositActionData(
    @SerializedName("transId") var transId : String = "",
    @SerializedName("clientFullName") var clientFullName : String = "",
    @SerializedName("source") var source : String = "",
    @SerializedName("summa") var summa : String = "",
    @SerializedName("accountW") var accountW : String = "",
    @SerializedName("sourceType") var sourceType : String = "",
    @SerializedName("depId") var depId : String = "",
    @SerializedName("accId") var accId : String = "",
    @SerializedName("commissionRate") var commissionRate : String = ""
)
