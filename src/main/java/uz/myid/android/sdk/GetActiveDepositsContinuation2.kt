/*
 * Stores the value it is resumed with in result, then returns what getActiveDeposits produces.
 */
package uz.myid.android.sdk

class GetActiveDepositsContinuation2(
    val repository: ProductActiveExecutor,
) {

    suspend fun invokeSuspend(result: Any?): Any? {
            this.result = result
            return repository.getActiveDeposits()
        }

        var result: Any? = null
}
