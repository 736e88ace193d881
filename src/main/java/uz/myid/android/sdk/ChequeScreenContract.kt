package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeAction
import kotlinx.coroutines.flow.Flow

/**
 * Exposes the cheque screen's state stream and one-shot actions, plus the three user choices it
 * reacts to.
 */
interface ChequeScreenContract {

    val state: Flow<Arguments.Cheque>

    val events: Flow<ChequeAction>

    /** Sends money to the same receiver again. */
    fun repeatTransfer()

    /** Saves the transfer to the favourites. */
    fun savedPay()

    /** Loads the fiscal receipt (OFD) of the transfer. */
    fun loadOFD()
}
