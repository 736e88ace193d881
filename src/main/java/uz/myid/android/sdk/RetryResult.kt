package uz.myid.android.sdk

/**
 * The outcome of work that is retried; [FailedResult] holds the last failure.
 */
sealed class RetryResult<out T : Any>
