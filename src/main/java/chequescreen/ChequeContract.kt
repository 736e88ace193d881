package chequescreen

import android.content.Context
import java.io.File
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import gallenex.insurances.presenter.screens.cheque.ChequeEvent

/** What the insurance cheque's view model offers its screen: the state, the one-time events, the policy download. */
interface ChequeContract {
    val state: StateFlow<ChequeState>

    val events: SharedFlow<ChequeEvent>

    fun actionDownloadPolicy(context: Context)

    fun onAction()
}
