/*
 * Runs one deferred action picked by kind, casting the target and two arguments from untyped
 * fields to the types that branch needs. Kind 0 registers a file-upload listener, first moving to
 * the main thread if needed. Kind 1 creates and configures a video encoder session for a
 * recorder's surface request. Kind 2 posts an encoder callback to an executor. The fallback branch
 * runs a runnable on a wrapped executor together with a completion callback. Arguments of the
 * wrong type for the chosen kind fail at the casts with a ClassCastException.
 */
package uz.myid.android.sdk

import android.os.Looper
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.Objects
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.Executor

/**
 * Nothing is checked at construction; the fields are only cast when run reaches the branch for
 * kind.
 */
class DispatchRunnable4(
    val kind: Int,
    val `this`: Any?,
    val arg1: Any?,
    val arg2: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val self = `this` as FileUploader
                val executor = arg1 as java.util.concurrent.Executor
                val callback = arg2 as FileUploader.Listener
                // The listener is registered on the main thread only.
                if (Looper.getMainLooper() !== Looper.myLooper()) {
                    // Posts a copy with the same kind and arguments to the main executor, so this
                    // branch runs again there and takes the register path.
                    MainExecutors.mainThreadExecutor().execute(DispatchRunnable4(0, self, executor, callback))
                } else {
                    self.registerListener(executor, callback, null, null)
                }
            }

            1 -> {
                val self = `this` as Recorder
                val surfaceRequest = arg1 as SurfaceRequest
                val timebase = arg2 as Timebase
                // A request that is serviced or already held by the current session is ignored.
                val ignore = surfaceRequest.isServiced() || self.videoEncoderSession.let { current ->
                    when (current.state) {
                        // Sessions that are not initialized or are being released hold no live
                        // request, so they never cause a request to be ignored.
                        VideoEncoderSession.State.NOT_INITIALIZED,
                        VideoEncoderSession.State.PENDING_RELEASE,
                        VideoEncoderSession.State.RELEASED -> false

                        // An initializing or ready session ignores only the identical request
                        // object, compared by reference.
                        VideoEncoderSession.State.INITIALIZING,
                        VideoEncoderSession.State.READY -> current.surfaceRequest === surfaceRequest

                        else -> throw IllegalStateException("State ${current.state} is not handled")
                    }
                }
                if (ignore) {
                    Logger.warn(
                        "Recorder",
                        "Ignore the SurfaceRequest " + surfaceRequest + " isServiced: " + surfaceRequest.isServiced() +
                            " VideoEncoderSession: " + self.videoEncoderSession +
                            " has been configured with a persistent in-progress recording."
                    )
                    return
                }
                val executor = self.executor
                val encoderFactory = self.videoEncoderFactory
                val sequentialExecutor = self.sequentialExecutor
                val session = VideoEncoderSession(encoderFactory, sequentialExecutor, executor)
                val mediaSpec = Recorder.getObservedValue(self.mediaSpec) as MediaSpec
                val encoderProfiles = self.resolvedEncoderProfiles
                // Only a NOT_INITIALIZED session is configured; any other state yields an
                // already-failed future, which still reaches the session callback below.
                val future: ListenableFuture<*> = when (session.state) {
                    VideoEncoderSession.State.NOT_INITIALIZED -> {
                        // Moving to INITIALIZING and storing the request lets the ignore check
                        // match this request once the session becomes the recorder's current one.
                        session.state = VideoEncoderSession.State.INITIALIZING
                        session.surfaceRequest = surfaceRequest
                        Logger.debug("VideoEncoderSession", "Create VideoEncoderSession: $session")
                        session.readyToReleaseFuture = FutureAdapter.getFuture(SessionFutureResolver(session, 6))
                        session.releasedFuture = FutureAdapter.getFuture(SessionCompleterResolver(session, 3))
                        val configureFuture = FutureAdapter.getFuture(
                            EncoderConfigureResolver(session, surfaceRequest, timebase, encoderProfiles, mediaSpec)
                        )
                        val configuredCallback = EncoderConfiguredCallback(session)
                        // The configure outcome reaches the session's own callback on the
                        // session's executor.
                        configureFuture.addListener(
                            Futures.CallbackListener(configureFuture, configuredCallback),
                            session.executor
                        )
                        // Cancelling the returned future does not cancel the configure future
                        // itself.
                        Futures.nonCancellationPropagating(configureFuture)
                    }

                    else -> ImmediateFuture.Failure(
                        IllegalStateException("configure() shouldn't be called in ${session.state}")
                    )
                }
                // The session is installed before the result arrives, so a repeated request during
                // configuration is checked against it.
                self.videoEncoderSession = session
                val sessionCallback = SessionConfiguredCallback(self, session)
                future.addListener(Futures.CallbackListener(future, sessionCallback), sequentialExecutor)
            }

            2 -> {
                val self = `this` as Encoder.CodecCallback
                val executor = arg1 as java.util.concurrent.Executor
                val runnable = arg2 as EncoderCallback
                val encoder = self.encoder
                // Nothing is posted once the encoder is in ERROR.
                if (encoder.state != Encoder.State.ERROR) {
                    try {
                        // A null callback throws NullPointerException here, and the catch below
                        // does not handle it.
                        Objects.requireNonNull(runnable)
                        executor.execute(IndexedCallbackRunnable(runnable, 8))
                    } catch (e: RejectedExecutionException) {
                        // A rejected post is logged rather than rethrown, so run returns normally.
                        Logger.error(encoder.tag, "Unable to post to the supplied executor.", e)
                    }
                }
            }

            3 -> {
                val self = `this` as QueryInterceptorDatabase
                val sql = arg1 as androidx.sqlite.db.SupportSQLiteQuery
                val rowCallback = arg2 as QueryInterceptorProgram
                sql.c()
                throw NullPointerException()
            }

            else -> {
                val self = `this` as WrappingExecutor
                val runnable = arg1 as Runnable
                val completionCallback = arg2 as TaskQueue.Completion
                // The runnable runs on the delegate executor, wrapped together with its completion
                // callback.
                self.delegate.execute(IndexedRunnable(13, runnable, completionCallback))
            }
        }
    }
}
