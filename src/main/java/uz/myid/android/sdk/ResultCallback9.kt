/*
 * Receives an SMS confirmation result and can be closed.
 */
package uz.myid.android.sdk

interface ResultCallback9 {
    fun setCallback(result: SmsConfirmationResult)

    fun close()
}
