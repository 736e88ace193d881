/*
 * Records progress updates against the current target: each Collector callback builds a
 * FormStatus.Entry from the progress, a default time and the shared queue, but only while target
 * is set.
 */
package uz.myid.android.sdk

class EventRecorder(
    val config: FormResultListener? = null,
    val handler: ((ProgressListener) -> Unit)? = null
) {
    var target: FormStatus? = null
    val queue = IntBuffer()

    inner class Collector : ProgressListener {
        private val items = mutableListOf<FormStatus.Entry>()

        override fun onProgress(progress: Int) {
            val time = EventTiming.DEFAULT_TIME
            val target = this@EventRecorder.target
            if (target != null) {
                // Progress reported while target is null is dropped, not buffered.
                items.add(target.Entry(progress, time, queue))
            }
        }

    }

    interface Job {
        fun run()

        fun cancel()

    }
}
