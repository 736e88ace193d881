/*
 * One-method callback that receives a completion signal with no result attached.
 */
package uz.myid.android.sdk

internal interface CompletionListener {
    fun onComplete()
}
