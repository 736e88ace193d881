/*
 * Declares storage for taken credits and their summary model. Reads are synchronous, writes and
 * loads suspend, and two Flows let callers observe the credit list and the model as they change.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel

interface TakenCreditsRepository {
    fun getCredits(): List<TakenCredit>
    suspend fun saveTakenCredits(credits: List<TakenCredit>): List<Long>
    suspend fun updateCredit(credit: TakenCredit): Int
    suspend fun storeCreditsModel(model: TakenCreditsModel)
    fun getCreditsModel(): TakenCreditsModel?
    suspend fun clearCredits()
    /**
     * Unlike getCredits, this suspends, so it can be called only from a coroutine.
     */
    suspend fun loadTakenCredits(): List<TakenCredit>
    fun getCreditsStatus(): Flow<TakenCreditsModel?>
    fun getCreditsFlow(): Flow<List<TakenCredit>>
}
