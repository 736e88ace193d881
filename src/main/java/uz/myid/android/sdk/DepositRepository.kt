/*
 * Keeps taken deposits: suspending save, load and delete by currency id, alongside a flow, a
 * synchronous cached list and a setter.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit

interface DepositRepository {
    suspend fun saveDeposits(deposits: List<TakenDeposit>)
    fun getFlow(): Flow<List<TakenDeposit>>
    suspend fun loadDeposits(): List<TakenDeposit>?
    fun getCachedDeposits(): ArrayList<TakenDeposit>
    fun setTakenDeposit(takenDeposit: TakenDeposit)
    suspend fun deleteDeposit(currencyId: String)

}
