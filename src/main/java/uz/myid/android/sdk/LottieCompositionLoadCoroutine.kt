/*
 * Loads an animation composition with FileLoader and stores it in a shared holder. On failure, the
 * caller's callback decides whether to retry. Path parts are normalized before each attempt. The
 * result is written under a lock on the holder, and only while the holder is not disposed. After
 * the loop ends, the last failure is recorded on the holder as an error if the holder is still
 * live and not complete.
 */
package uz.myid.android.sdk

import android.content.Context

class LottieCompositionLoadCoroutine(
    private val retryCallback: suspend (Int, Throwable) -> Boolean,
    private val context: Context,
    private val spec: CompositionSpec,
    private val folder: String?,
    private val subFolder: String?,
    private val extension: String,
    private val fileName: String,
    private val compositionState: MutableValue<CompositionHolder>,
) {
    suspend fun run() {
        // retryCount counts failed attempts. The first pass runs without asking the callback, and
        // whenever the callback is asked, lastThrowable has already been set, so the !! holds.
        var retryCount = 0
        var lastThrowable: Throwable? = null
        // Keep loading until complete; after a failure the retry callback decides whether to try again
        while (!compositionState.value.isComplete && (retryCount == 0 || retryCallback(
                retryCount,
                lastThrowable!!
            ))
        ) {
            try {
                // Ensure folder, subFolder and extension are properly formatted
                val formattedFolder = folder?.let {
                    // Example: "anims" becomes "anims/", "anims/" stays as it is, and a blank
                    // folder becomes null.
                    if (it.isBlank()) null else if (it.endsWith('/')) it else "$it/"
                }
                val formattedSubFolder = subFolder?.let {
                    if (it.isBlank()) null else if (it.endsWith('/')) it else "$it/"
                }
                // Example: "json" becomes ".json", while ".json" and a blank extension stay as
                // they are.
                val formattedExtension = if (extension.isBlank() || extension.startsWith(".")) {
                    extension
                } else {
                    ".$extension"
                }

                val composition = FileLoader.load(
                    context = context,
                    spec = spec,
                    folder = formattedFolder,
                    subFolder = formattedSubFolder,
                    extension = formattedExtension,
                    fileName = fileName,
                )

                compositionState.value.apply {
                    // The disposed check and both writes happen under the holder's own lock, so a
                    // holder that reports disposed is left untouched.
                    synchronized(this) {
                        if (!isDisposed) {
                            this.composition.value = composition
                            drawable.composition = composition
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any failure is caught. Its throwable is kept for the next callback call and for
                // the final error.
                lastThrowable = e
                retryCount++
            }
        }
        // Once the loop ends, an error is reported only if some attempt failed and the holder is
        // still live and not yet complete.
        if (!compositionState.value.isDisposed && !compositionState.value.isComplete && lastThrowable != null) {
            compositionState.value.setError(lastThrowable)
        }
    }
}
