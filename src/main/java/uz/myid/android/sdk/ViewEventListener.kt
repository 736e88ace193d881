/*
 * Callbacks for closing and for getting a successful or failed card-adding result.
 */
package uz.myid.android.sdk

interface ViewEventListener {
    fun close()
    fun setSuccessListener(result: AddCardResultData)
    fun setErrorListener(result: AddNewCardResultAlt)
}
