/*
 * Filter request carrying a list of card strings, where only end is non-null.
 */
package uz.gallenex.retail.ui.main.fragments.monitoring.model

import java.util.ArrayList

data class GetMonitoringRequestByFilter(
    val transactionType: String?,
    val cardList: ArrayList<String>,
    val start: String?,
    val end: String
)
