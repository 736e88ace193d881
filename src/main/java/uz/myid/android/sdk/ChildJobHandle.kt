/*
 * When invoked, it reports job to the child as its cancelled parent. childCancelled records the
 * child's failure on job and returns that call's result.
 */
package uz.myid.android.sdk

class ChildJobHandle(
    private val childJob: JobSupport,
) : JobNode(), ChildHandle {

    override val isTrivial: Boolean
        get() {
            return true
        }

    override fun invoke(invocation: Throwable?) {
        childJob.parentCancelled(job)
    }

    override fun childCancelled(t: Throwable): Boolean {
        return job.recordFailure(t)
    }

}
