/*
 * Tracks the hold time for one key as drag-gesture callbacks arrive. onStart starts the ticker and
 * records the down time for an attached layout, each onTick adds the elapsed time, and onCancel or
 * onStop resets the ticker. Work is skipped when the layout is detached or the ticker holds no
 * timestamp for key.
 */
package uz.myid.android.sdk

class HoldRepeater(
    private val key: Long,
    private val ticker: Ticker,
    private val stateProvider: () -> TrackedLayout?,
) : DragGestureListener {

    private var startTime: Long = 0

    private var accumulated: Long = 0

    override fun onArm() {
    }

    override fun onStart(downTime: Long) {
        val model = stateProvider()
        if (model != null) {
            if (!model.isAttached()) return

            ticker.start()
            startTime = downTime
        }

        // A null layout skips starting the ticker, but accumulated is still cleared when key is
        // tracked.
        if (!ticker.containsTimestamp(key)) return
        accumulated = 0
    }

    override fun onTick(elapsed: Long) {
        val model = stateProvider() ?: return
        if (!model.isAttached()) return

        if (!ticker.containsTimestamp(key)) return

        accumulated = PackedValues.add(accumulated, elapsed)

        // Combines startTime with accumulated through PackedValues.add. While the ticker runs, the
        // result becomes the new startTime and accumulated restarts from zero.
        val maxValue = PackedValues.add(startTime, accumulated)
        if (ticker.isRunning()) {
            startTime = maxValue
            accumulated = 0
        }
    }

    override fun onRelease() {
    }

    override fun onCancel() {
        if (ticker.containsTimestamp(key)) {
            ticker.reset()
        }
    }

    override fun onStop() {
        if (ticker.containsTimestamp(key)) {
            ticker.reset()
        }
    }
}
