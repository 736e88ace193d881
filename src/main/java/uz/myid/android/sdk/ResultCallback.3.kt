/*
 * Callback contract for reporting errors, completion, coded failures with latency, and results.
 */
package uz.myid.android.sdk

interface ResultCallback {
    fun onError(reason: String)
    fun onComplete()
    fun onFailure(errCode: Long, latency: Long, reason: String)
    fun onResult(reason: Long, certInfo: Long?, errCode: Long?, errSummary: String)
}
