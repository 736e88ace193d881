package uz.myid.android.sdk

import legacy.feature.transfercontact.api.models.TransferContactModel

/**
 * The receive-funds screen of a transfer to a contact: the transfer's preview rows, the wallet the
 * money goes to and whether the confirmation is running ([visible] shows the loader).
 */
data class ContactGetFundsState(
    val previews: List<TransferContactModel.Preview>,
    val walletInfo: TransferContactModel.WalletInfo?,
    val visible: Boolean,
) {
    fun copyWithLoading(loading: Boolean): ContactGetFundsState = copy(visible = loading)
}

typealias ContactFundsState = ContactGetFundsState

/** Analytics event: the receive-funds screen was opened, from [screenFrom] in [flow]. */
data class ContactGetFundsArgs(val flow: String?, val screenFrom: String?)

/** Analytics event: a transfer to a contact was confirmed ([error] null) or failed. */
data class ContactResultEvent(val error: Throwable?)

/** The receive-funds screen's analytics. */
class ContactGetFundsTracker(private val analytics: AnalyticsManager) {
    fun onOpened(args: ContactGetFundsArgs) = analytics.track(args)
}

fun AppContainer.contactGetFunds(): ContactGetFundsTracker = ContactGetFundsTracker(analytics())
