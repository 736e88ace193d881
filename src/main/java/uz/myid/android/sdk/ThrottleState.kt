/*
 * Holds mutable throttle bookkeeping for one source. lastTimestamp stays 0L until something
 * records a time.
 */
package uz.myid.android.sdk

class ThrottleState(val source: uz.myid.android.sdk.ThrottleSource) {
	var lastTimestamp: Long = 0L
}
