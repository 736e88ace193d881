/*
 * Starts executor monitoring for the pan held by its InstallmentMainState.
 */
package uz.myid.android.sdk

class ExecuteIntentCoroutine3(private val executor: InstallmentMainExecutor) {
    fun run() {
        // The cast throws if the executor's state is of another type.
        executor.observeMonitoring((executor.state as InstallmentMainState).pan)
    }
}
