/*
 * Runs as a suspend block that decodes one camera frame on the IO dispatcher through
 * FrameCaptureTask, then acts on the bitmap-or-error pair it returns. Label 0 starts the work, and
 * label 1 resumes after withContext has suspended. With a bitmap, the frame is either kept and
 * handed on through FrameSavedAction, or the file at path is deleted. Without one, the screen
 * finishes with the error. The frame is closed on each exit path shown, including failures.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen

class VideoFrameSaver(@JvmField val screen: VideoIdentificationScreen,
                      @JvmField val path: String,
                      @JvmField val frame: ImageProxy,
                      @JvmField val keepFile: Boolean,
                      completion: Continuation<*>?) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    /**
     * Builds a fresh instance with the same screen, path, frame and flag, so each run starts at
     * label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return VideoFrameSaver(screen, path, frame, keepFile, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Creates the instance and starts it at once with Unit as its first result.
        return (create(scope, completion as Continuation<*>) as VideoFrameSaver).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var saveOutcome = result
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                // Only labels 0 and 1 exist, so any other value means a resume without a prior
                // start.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                // On resume, a failed result closes the frame and is then rethrown.
                ResultChecks.throwOnFailure(saveOutcome)
            } catch (th: Throwable) {
                frame.close()
                throw th
            }
        } else {
            ResultChecks.throwOnFailure(saveOutcome)
            // label is set before the call, so a later resume lands in the branch above.
            label = 1
            // Decodes the frame off the main thread; yields the bitmap or an error message
            try {
                saveOutcome = CoroutineLauncher.withContext(this, IoDispatcher.instance,
                        FrameCaptureTask(screen, frame, path, null))
            } catch (th: Throwable) {
                frame.close()
                throw th
            }
            // If withContext suspended, the method returns here and the frame stays open until the
            // resumed run closes it.
            if (saveOutcome === suspended) {
                return suspended
            }
        }
        // The task's result is a Pair of a nullable Bitmap and a nullable error string.
        val saveResult = saveOutcome as Pair<*, *>
        val bitmap = saveResult.first as Bitmap?
        val error = saveResult.second as String?
        if (bitmap != null) {
            if (keepFile) {
                // When the file is kept, only the first bitmap becomes lastFrame, but every bitmap
                // is still submitted for saving.
                if (screen.lastFrame == null)
                    screen.lastFrame = bitmap

                (screen.cameraInitializer.value as IntegrityTokenHelper).submit(FrameSavedAction(screen, path, bitmap))
            } else {
                // Without keepFile, each bitmap replaces lastFrame, and any error from deleting
                // the file is ignored.
                screen.lastFrame = bitmap
                try {
                    screen.deleteFile(path)
                } catch (th: Throwable) {
                }
            }
        } else VideoIdentificationScreen.finishWithError(screen, path, error)

        // The frame is closed only after the outcome has been handled.
        frame.close()
        return Unit
    }
}
