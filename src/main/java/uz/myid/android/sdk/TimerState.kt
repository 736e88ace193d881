/*
 * Read-only view of a timer: nullable progress, timeout and running flag, plus a suspending wait
 * for the next tick.
 */
package uz.myid.android.sdk

import kotlin.time.Duration

public interface TimerState {
    public val progress: Double?
    public val timeout: Duration?
    public val isRunning: Boolean?
    public suspend fun awaitTick()
}
