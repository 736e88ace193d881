/*
 * Lets an implementer react either to a dismissal or to an NfcResult.
 */
package uz.myid.android.sdk

interface ResultListener4 {
    fun onDismiss()

    fun onResult(nfcResult: NfcResult)
}
