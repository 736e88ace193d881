/*
 * Implements the operation-day check port by returning the repository request's result unchanged.
 */
package uz.myid.android.sdk

class ContactCheckOperationDayUseCase(
    private val repository: TransferContactRepository
) : ContactCheckOperationDayPort {

    override suspend fun checkOperationDay(): Result<Boolean> {
        return repository.sendRequest()
    }
}
