/*
 * Contract for a countdown whose remaining time can be read, updated with totals and progress,
 * cancelled or dismissed.
 */
package uz.myid.android.sdk

interface CountdownTimer {
    fun getRemainingMillis(): Long
    fun update(totalMillis: Long, remainingMillis: Long, progress: Float)
    fun cancel()
    fun dismiss()
}
