/*
 * Insurance screen contract: flows of loading state, events and paged transactions, plus loading a
 * cheque by insurance id.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments.Transaction
import gallenex.legacy.insurances.presenter.screens.osoga.OsagoEvent
import kotlinx.coroutines.flow.Flow

interface OsogaScreenView {
    fun getState(): Flow<LoadingState3>
    fun getOsogaEvents(): Flow<OsagoEvent>
    fun getTransactionResults(): Flow<PagingData<Transaction>>
    fun loadCheque(insuranceId: String)
}
