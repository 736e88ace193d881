/*
 * Suspending store contract: fetch string ids for a numeric id, save history entities.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.database.model.EntityAccountHistory

interface AccountHistoryStore {
    suspend fun fetchIds(id: Long): List<String>
    suspend fun saveHistory(history: EntityAccountHistory)
}
