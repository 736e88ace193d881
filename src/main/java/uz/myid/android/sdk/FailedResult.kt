/*
 * RetryResult case that carries only a Throwable and no value of T.
 */
package uz.myid.android.sdk

class FailedResult<out T : Any>(val finalException: Throwable) : RetryResult<T>()
