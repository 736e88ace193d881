/*
 * After an optional one-second delay, builds a job flow from the response's job id and the current
 * store state, runs it on IO and collects it into JobStartupCollector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import uz.myid.android.sdk.data.response.JobResponse

internal class JobStartupTask(
    private val skipDelay: Boolean,
    private val store: IdentificationViewModel,
    private val response: JobResponse?
) {
    suspend fun run() {
        if (!skipDelay) {
            delay(1000)
        }

        // Read once, after the delay.
        val state = store.stateHolder.value

        WalletFlow(
            JobFlow(
                getJobId = response?.getJobId(),
                stateFlow = null,
                doNotMonitor = state,
            )
        ).catching {
        }.flowOn(Dispatchers.IO).collect(JobStartupCollector(store, response))
    }
}
