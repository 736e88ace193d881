package d40

import kotlinx.coroutines.flow.Flow
import o3.ChequeArg
import uz.gallenex.tinkoff.presenter.screens.cheque.ChequeEvent

/** What the T-Bank transfer cheque's view model offers its screen (as the built ChequeScreenContract). */
interface ChequeContract {
    fun getState(): Flow<ChequeArg>

    fun getEvents(): Flow<ChequeEvent>

    fun repeatTransfer()

    fun savedPay()

    fun loadOFD()
}
