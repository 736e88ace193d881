/*
 * Callback that receives progress updates as plain integers.
 */
package uz.myid.android.sdk

interface ProgressListener {
    fun onProgress(progress: Int)
}
