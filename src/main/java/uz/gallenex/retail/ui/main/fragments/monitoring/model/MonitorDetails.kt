/*
 * Groups a list of CardMonitoringHistory entries together with a begin string.
 */
package uz.gallenex.retail.ui.main.fragments.monitoring.model

import java.util.ArrayList

import uz.gallenex.retail.ui.main.fragments.cards.model.CardMonitoringHistory

data class MonitorDetails(
    val monitoring: ArrayList<CardMonitoringHistory>,
    val begin: String
)
