/*
 * Suspends on the repository's isAvailable check and returns its result unchanged.
 */
package uz.myid.android.sdk

class CheckOperationDayUseCase(
    private val repository: TransferRepository2
) {
    suspend fun checkOperationDay() = repository.isAvailable()
}
