/*
 * Wraps a Runnable as a scheduler task. Running the task runs the block, and toString describes
 * the block by class name, hex address, submission time and blocking mode.
 */
package uz.myid.android.sdk

class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    isBlocking: Boolean,
) : SchedulerTask(submissionTime, isBlocking) {

    override fun run() {
        block.run()
    }

    override fun toString(): String {
        val builder = StringBuilder("Task[")
        return appendClosing(
            builder.append(block.javaClass.simpleName).append('@').append(hexAddress(block)).append(", ")
                .append(submissionTime).append(", "),
            if (isBlocking) "Blocking" else "Non-blocking",
            ']',
        )
    }
}
