package uz.myid.android.sdk

/**
 * The task that [SerialExecutor] queues for a submitted command (case 12): runs the command, then
 * hands the next queued task to the wrapped executor, also when the command throws.
 */
class CacheRunnable(
    private val kind: Int,
    private val command: Runnable,
    private val executor: SerialExecutor,
) : Runnable {
    override fun run() {
        check(kind == 12) { "Unknown task kind $kind" }
        try {
            command.run()
        } finally {
            executor.scheduleNext()
        }
    }
}
