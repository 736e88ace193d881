package uz.myid.android.sdk

/**
 * Single-method interface, so a lambda can serve as the timestamp callback.
 */
fun interface TimestampListener {
  fun onTimestamp(timestamp: Long)
}
