/*
 * Suspending contract for sending a JSON body to an optional path.
 */
package uz.myid.android.sdk

interface AsyncStepHandler {
    suspend fun submit(path: String?, bodyJson: String)
}
