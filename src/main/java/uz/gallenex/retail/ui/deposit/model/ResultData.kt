/*
 * Holds a transaction's parties, amount, fee and date as plain strings.
 */
package uz.gallenex.retail.ui.deposit.model

/**
 * isWithdrawal is true unless a caller passes false.
 */
data class ResultData(
    var sender: String = "",
    var recipient: String = "",
    var summa: String = "",
    var commition: String = "",
    var transactionDate: String = "",
    var isWithdrawal: Boolean = true
)
