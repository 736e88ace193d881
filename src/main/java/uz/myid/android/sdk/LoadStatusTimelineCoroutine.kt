/*
 * Loads a timeline by id through the executor's repository and sets success or error state.
 */
package uz.myid.android.sdk

class LoadStatusTimelineCoroutine(private val executor: InstallmentStatusTimelineExecutor, private val timelineId: Long) {
    suspend operator fun invoke() {
        (executor.repository as InstallmentStatusTimelineRepository).loadTimeline(timelineId, { data ->
            executor.updateState(RequestState2.SuccessState(data))
        }, {
            executor.updateState(RequestState2.ErrorState)
        })
    }
}
