/*
 * Receives a success token, an error model, dismissal, loading toggles and messages.
 */
package uz.myid.android.sdk

interface SdkCallbacks {
    fun onSuccess(token: String)
    fun onError(errorResponse: RepaymentDateModel)
    fun dismiss()
    fun setLoading(show: Boolean)
    fun showMessage(message: String?)
}
