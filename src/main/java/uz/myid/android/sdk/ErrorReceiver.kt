package uz.myid.android.sdk

/**
 * Takes the errors that are forwarded to it.
 */
interface ErrorReceiver {
    fun handleError(error: Throwable)
}
