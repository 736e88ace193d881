package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Job node that interrupts the thread which created it when it is cancelled.
 */
class BlockingJob : JobBase() {
    /**
     * 0 = waiting, 1 = finished without interrupt, 2 = interrupting, 3 = interrupted.
     * Accessed only through [STATE_UPDATER].
     */
    @Volatile
    private var `_state$volatile`: Int = 0

    var handle: Refreshable3? = null

    /**
     * This is captured at construction, so the job has to be created on the thread that will
     * block.
     */
    val thread: Thread = Thread.currentThread()

    override val isCancellable: Boolean get() = true

    override fun cancel(cause: Throwable?) {
        while (true) {
            val state = STATE_UPDATER.get(this)
            when (state) {
                // Only the move from 0 to 2 interrupts. Later calls see 1, 2 or 3 and return, so
                // the thread is interrupted at most once.
                0 -> if (STATE_UPDATER.compareAndSet(this, state, 2)) break
                1, 2, 3 -> return
                else -> throwIllegalState(state)
            }
        }
        thread.interrupt()
        // 3 is set after the interrupt, so dispose sees 3 only once the flag has been raised.
        STATE_UPDATER.set(this, 3)
    }

    fun dispose() {
        while (true) {
            val state = STATE_UPDATER.get(this)
            when (state) {
                // Finishing first puts the job in state 1, so a later cancel will not interrupt
                // the thread.
                0 -> if (STATE_UPDATER.compareAndSet(this, state, 1)) {
                    handle?.refresh()
                    return
                }

                // an interrupt is in progress; wait until it has been delivered
                2 -> continue

                3 -> {
                    // clear the interrupt flag set by cancel
                    Thread.interrupted()
                    return
                }

                else -> throwIllegalState(state)
            }
        }
    }

    companion object {
        @JvmField
        val STATE_UPDATER: AtomicIntegerFieldUpdater<BlockingJob> =
            AtomicIntegerFieldUpdater.newUpdater(BlockingJob::class.java, "_state\$volatile")

        fun throwIllegalState(
            state: Int,
        ): Nothing {
            throw IllegalStateException("Illegal state $state")
        }
    }
}
