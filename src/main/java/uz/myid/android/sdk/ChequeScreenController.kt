package uz.myid.android.sdk

import android.content.Context
import gallenex.legacy.insurances.presenter.screens.cheque.ChequeEffect
import kotlinx.coroutines.flow.Flow

/**
 * What the insurance cheque screen asks of its view model: the cheque's state, its one-off
 * effects and the policy download.
 */
internal interface ChequeScreenController {
    val state: Flow<PreviewState>
    val events: Flow<ChequeEffect>
    fun actionDownloadPolicy(context: Context)
}
