package uz.myid.android.sdk

/**
 * Waits 500 ms and then calls [InputJuniorDataFragment.afterViewCreated].
 */
class JuniorDataViewCreatedJob(val owner: InputJuniorDataFragment) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        // The 500 ms delay postpones afterViewCreated; cancelling the scope skips it.
        delay(500L)
        owner.afterViewCreated()
    }
}
