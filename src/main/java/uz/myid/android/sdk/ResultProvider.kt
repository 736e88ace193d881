/*
 * Exposes whether a result is ready, along with its status.
 */
package uz.myid.android.sdk

internal interface ResultProvider {
    val isReady: Boolean
    val status: ResultStatus
}
