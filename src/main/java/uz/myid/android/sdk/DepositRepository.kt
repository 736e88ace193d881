package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit

interface DepositRepository {
    suspend fun saveDeposits(deposits: List<Deposit>)
    fun getFlow(): DataStream<List<Deposit>>
    /**
     * Returns null when no deposits could be loaded, unlike getCachedDeposits.
     */
    suspend fun loadDeposits(): List<Deposit>?
    fun getCachedDeposits(): ArrayList<Deposit>
    /**
     * Keeps the taken deposit on its own, apart from the deposit list.
     */
    fun setTakenDeposit(takenDeposit: TakenDeposit)
    suspend fun deleteDeposit(currencyId: String)

}
