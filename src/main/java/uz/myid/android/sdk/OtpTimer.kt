/*
 * Declares a timer with a status, remaining milliseconds, a tick stream, and start, pause, resume,
 * stop and reset controls.
 */
package uz.myid.android.sdk

interface OtpTimer {
    val timerStatus: TimerStatus

    val remainingMillis: Long

    val ticksFlow: tB2<TimerTick>

    fun start()

    fun pause()

    fun resume()

    fun stop()

    fun reset()

    fun isRunning(): Boolean
}
