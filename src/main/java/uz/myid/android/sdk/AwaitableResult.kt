package uz.myid.android.sdk

/**
 * Callers either suspend on await or read value and error directly.
 */
interface AwaitableResult<out T> : Li2 {
    suspend fun await(): T

    val value: T

    val error: Throwable
}
