package uz.gallenex.retail.ui.deposit.model

import uz.myid.android.sdk.Jm4

/**
 * Every field is a mutable string defaulting to empty, so amounts and rates such as summa and
 * commissionRate arrive unparsed.
 */
data class DepositActionData(
    @Jm4("transId") var transId : String = "",
    @Jm4("clientFullName") var clientFullName : String = "",
    @Jm4("source") var source : String = "",
    @Jm4("summa") var summa : String = "",
    @Jm4("accountW") var accountW : String = "",
    @Jm4("sourceType") var sourceType : String = "",
    @Jm4("depId") var depId : String = "",
    @Jm4("accId") var accId : String = "",
    @Jm4("commissionRate") var commissionRate : String = ""
)
