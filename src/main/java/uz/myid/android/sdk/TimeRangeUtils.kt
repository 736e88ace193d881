/*
 * LocalOtpTimer defaults to null, and containsTimestamp returns false whenever the timer or its
 * ticksFlow is null.
 */
package uz.myid.android.sdk

@JvmField
val LocalOtpTimer = createLocal { null }

fun OtpTimer?.containsTimestamp(timestamp: Long): Boolean =
    this?.ticksFlow?.contains(timestamp) ?: false
