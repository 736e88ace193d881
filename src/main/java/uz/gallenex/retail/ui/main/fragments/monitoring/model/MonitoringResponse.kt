/*
 * Holds a card's transaction history reply: the card, its date range and its entries.
 */
package uz.gallenex.retail.ui.main.fragments.monitoring.model

data class MonitoringResponse(
    val pan: String,
    val beginDate: String,
    val endDate: String,
    val humoQueryTransactionHistories: ArrayList<MonitoringData>
)
