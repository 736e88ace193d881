package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeAction

/**
 * Exposes the cheque screen's state stream and one-shot actions, plus the three user choices it
 * reacts to.
 */
interface ChequeScreenContract {

    val state: Flow<Arguments.Cheque>

    val events: Flow<ChequeAction>

    fun onRetry()

    fun onConfirm()

    fun onCancel()
}
