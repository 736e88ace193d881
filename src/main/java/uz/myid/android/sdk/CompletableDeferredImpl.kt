/*
 * A completable job that decides once, during construction, whether any ancestor handles
 * exceptions, and reports that from handlesException. Both complete and completeExceptionally
 * finish the job through makeCompleting.
 */
package uz.myid.android.sdk

open class CompletableJobImpl(parent: Job?) : JobSupport(true), CompletableJob {
    @JvmField
    val ancestorHandlesException: Boolean

    init {
        // The parent must be attached first, because the loop below reads this job's parent
        // handle.
        initParentJob(parent)
        var handles = false
        // Walk up the parent chain until a job that handles exceptions is found
        var parentNode = JobSupport.parentHandleUpdater.get(this) as? ChildHandleNode
        // The loop stops at the first ancestor whose handlesException is true. If the chain ends
        // without one, the flag stays false.
        while (parentNode != null) {
            val parentJob = parentNode.job
            if (parentJob.handlesException()) {
                handles = true
                break
            }
            parentNode = JobSupport.parentHandleUpdater.get(parentJob) as? ChildHandleNode
        }
        ancestorHandlesException = handles
    }

    final override fun complete(): Boolean = makeCompleting(Unit)

    final override fun completeExceptionally(exception: Throwable): Boolean =
        makeCompleting(CompletedExceptionally(false, exception))

    final override fun handlesException(): Boolean = ancestorHandlesException

    final override fun onCancelComplete(): Boolean = true
}
