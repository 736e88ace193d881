/*
 * Turns the callback-based Android MeasurementManager into suspend functions for registering
 * attribution sources and triggers. The platform subclass fetches the manager from the Context
 * once, at construction. Its status, source and trigger calls each suspend the coroutine and pass
 * an inline executor plus a ContinuationReceiver wrapping the continuation, then return when that
 * receiver resumes it. The abstract base lets another implementation stand behind the same calls.
 */
package uz.myid.android.sdk

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

/** Registers sources and triggers to the Measurement API. */
abstract class MeasurementRegistrar {


    abstract suspend fun getMeasurementApiStatus(): Int

    abstract suspend fun registerSource(registrationUri: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun registerWebSource(webSourceRegistrationRequest: WebSourceRequest)


    abstract suspend fun registerWebTrigger(webTriggerRegistrationRequest: WebTriggerRequest)

    abstract suspend fun deleteRegistrations(deletionRequest: RegistrationDeletionRequest)

    /**
     * API level lint checks are suppressed, so only construct this where the platform
     * MeasurementManager exists; nothing here checks the SDK version.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementRegistrar(context: Context) : MeasurementRegistrar() {

        // Assigning the Java result to a non-null type makes Kotlin throw NullPointerException at
        // construction if the service is unavailable.
        @JvmField
        val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)


        override suspend fun getMeasurementApiStatus(): Int {
            return suspendCancellableCoroutine { continuation ->
                val executor = Executor { it.run() }
                val outcomeReceiver = ContinuationReceiver(continuation)
                // No cancellation handler is registered, so cancelling the caller abandons the
                // wait but leaves the platform request running.
                measurementManager.getMeasurementApiStatus(executor, outcomeReceiver)
            }
        }

        override suspend fun registerSource(registrationUri: Uri, inputEvent: InputEvent?) {
            // The result is typed Any and discarded; only completion or failure matters to the
            // caller.
            suspendCancellableCoroutine<Any> { continuation ->
                val executor = Executor { it.run() }
                val outcomeReceiver = ContinuationReceiver(continuation)
                measurementManager.registerSource(
                    registrationUri,
                    inputEvent,
                    executor,
                    outcomeReceiver,
                )
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                val executor = Executor { it.run() }
                val outcomeReceiver = ContinuationReceiver(continuation)
                measurementManager.registerTrigger(trigger, executor, outcomeReceiver)
            }
        }

        override suspend fun registerWebSource(webSourceRegistrationRequest: WebSourceRequest) {
            suspendCancellableCoroutine<Unit> {
                WebSourceApi.prepare()
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }
        }

        override suspend fun registerWebTrigger(webTriggerRegistrationRequest: WebTriggerRequest) {
            suspendCancellableCoroutine<Unit> {
                WebTriggerApi.prepare()
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }
        }

        override suspend fun deleteRegistrations(deletionRequest: RegistrationDeletionRequest) {
            suspendCancellableCoroutine<Unit> {
                RegistrationDeletionApi.prepare()
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
