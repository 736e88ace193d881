package uz.myid.android.sdk

/**
 * Takes the result of a task that succeeded.
 */
fun interface SuccessResultHandler {
    fun invoke(result: Any?)
}
