/*
 * Suspend callable that loads the balance through the executor for its stored loading model.
 */
package uz.myid.android.sdk

class ReloadRequestCoroutine(
    val executor: AmirsoyPaymentExecutor,
    val loadingModel: LoadingModel
) {
    suspend operator fun invoke() {
        executor.loadBalance(loadingModel)
    }
}
