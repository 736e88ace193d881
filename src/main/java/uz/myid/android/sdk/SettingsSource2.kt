/*
 * Suspending source for allowed keys and paginated transaction-history submissions, each wrapped
 * in Result2.
 */
package uz.myid.android.sdk

internal interface SettingsSource2 {
    suspend fun getAllowedKeys(): Result2<Set<String>>
    suspend fun submit(request: TransactionHistoryRequest): Result2<TransactionHistoryPaginationResponse>
}
