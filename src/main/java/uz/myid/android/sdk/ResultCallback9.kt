package uz.myid.android.sdk

/**
 * Delivers the SMS confirmation result. `close` is a separate call.
 */
internal interface ResultCallback9 {
    fun setCallback(result: SmsConfirmationResult)

    fun close()
}
