package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments.Transaction
import gallenex.legacy.insurances.presenter.screens.osoga.OsagoEvent

/**
 * Contract for the insurance screen: state, events and transaction results as streams.
 */
interface OsogaScreenView {
    val state: ValueStream<OsogaScreenState>
    val osogaEvents: ValueStream<OsagoEvent>
    val transactionResults: ValueStream<ResultEvent<Transaction>>
    fun openUrl(url: String)
}
