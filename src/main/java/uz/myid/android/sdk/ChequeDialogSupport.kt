package uz.myid.android.sdk

import androidx.navigation.NavController
import androidx.navigation.Navigation
import java.text.SimpleDateFormat
import java.util.Locale
import uz.gallenex.retail.ui.main.MainActivity

/** The bus the cheque screens post their analytics events on: the app's analytics manager. */
typealias AppEventBus = AnalyticsManager

/**
 * What the wallet screens have received since the last transfer cheque; closing a cheque clears
 * them, so the wallets load their history, receipts and monitoring again.
 */
object UzCodeUtils {
    var walletHistoryReceived = false
    var walletReceptReceived = false
    var walletMonitoringReceived = false

    /** Both wallets are to be reset after a transfer made with the MCC check of the P2P-plus screen. */
    var bothWalletsReadyToReset = false
}

/** Whether the P2P-plus screen's MCC check was on for the transfer whose cheque is shown. */
var isMCCChecked: Boolean = false

/** The cheque's "show on map" button after a currency exchange. */
class P2PExchangeEvent : AnalyticsEvent2(name = "exchange_status_map_click", screenName = "Status")

/** Index of the transfers tab, where the templates are. */
private const val TEMPLATE_TAB_INDEX = 1

/** Back to the first screen of the tabs, on the transfers tab (its templates). */
fun MainActivity.resetToTemplateTab() {
    resetToHomeTab()
    binding.viewPager.currentItem = TEMPLATE_TAB_INDEX
}

/** An ISO date-time ("yyyy-MM-dd'T'HH:mm:ss.SSSZ") as the cheque shows it, "dd.MM.yyyy HH:mm"; unparsable text is kept. */
fun PanUtils.formatDateTime(dateTime: String): String = try {
    val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(dateTime)
    if (date == null) dateTime else SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(date)
} catch (e: Exception) {
    dateTime
}

/** The navigation controller set on the activity's content view (Navigation throws if none is set there). */
val MainActivity.navController: NavController
    get() = Navigation.findNavController(this, android.R.id.content)
