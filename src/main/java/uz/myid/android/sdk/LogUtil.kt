/*
 * Provides two helpers for task logging: one writes a fine-level scheduler log line, and the other
 * renders a nanosecond duration as a fixed-width string.
 */
package uz.myid.android.sdk

object LogUtil {

    @JvmStatic
    fun log(
        task: NamedTask,
        queue: TaskQueueInfo,
        message: String
    ) {
        // Padding the message to 22 characters keeps the task names aligned in one column.
        TaskScheduler.logger.fine("${queue.name} ${"%-22s".format(message)}: ${task.name}")
    }


    // formats nanoseconds as a rounded, right-aligned value in s, ms or µs
    @JvmStatic
    fun formatDuration(l:Long):String{

        val l2: Long
        // Halving the unit rounds to the nearest value, away from zero for negatives. For example,
        // 1500000 ns gives (1500000+500000)/1000000 = 2, so "2 ms".
        val s = when {
            l <= -999500000 -> {
                l2 = (l - 500000000) / 1000000000
                "$l2 s "
            }
            l <= -999500 -> {
                l2 = (l - 500000) / 1000000
                "$l2 ms"
            }
            l <= 0 -> {
                l2 = (l - 500L) / 1000
                "$l2 µs"
            }
            l < 999500 -> {
                l2 = (l + 500) / 1000
                "$l2 µs"
            }
            l < 999500000 -> {
                l2 = (l + 500000) / 1000000
                "$l2 ms"
            }
            else -> {
                l2 = (l + 500000000) / 1000000000
                "$l2 s "
            }
        }
        // The trailing space in "s " keeps the units aligned with "ms" and "µs" in the
        // six-character field.
        return  "%6s".format(s)
    }
}
