/*
 * One monitoring row made of String fields, plus itemType, a mutable nullable Int that defaults to
 * 0.
 */
package uz.gallenex.retail.ui.main.fragments.monitoring.model

data class MonitoringData(
    var itemType: Int? = 0,
    val operationDate: String,
    val transactionType: String,
    val amount: String,
    val operationCode: String,
    val merchant: String,
    val outletName: String,
    val currency: String,
    val mcc: String
)
