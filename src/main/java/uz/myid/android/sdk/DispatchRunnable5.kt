/*
 * Runs one of several unrelated jobs on whatever thread executes it, picked by the integer kind
 * passed at construction. The target and argument are cast to the types that kind expects, so a
 * mismatched pair throws ClassCastException when run() is called, not at construction. The jobs
 * cover camera use-case bookkeeping, image-capture completion, ad and scan event delivery,
 * analytics logging, completing a task, and handling a scanned QR payload. Any kind not listed, 6
 * or above 13 included, falls to the QR branch.
 */
package uz.myid.android.sdk

import android.hardware.camera2.CameraDevice
import android.os.Bundle

import com.appsflyer.internal.AFi1kSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.metrics.AppStartTrace

import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.gallenex.retail.ui.main.fragments.qr.QrScanViewModel
import uz.anormobile.retail.R

class DispatchRunnable5(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Builds a kind-9 job, with the event parameters as target and the event name as argument.
     */
    constructor(parameters: Bundle, eventName: String) : this(9, parameters, eventName)

    override fun run() {
        when (kind) {
            0 -> {
                val session = target as Camera2Session
                val useCaseId = argument as String
                session.debugLog("Use case $useCaseId INACTIVE", null)
                val sessions = session.registry.useCases
                // An unknown id only skips the flag update; the sessions are refreshed below in
                // every case.
                if (sessions.containsKey(useCaseId)) {
                    val entry = sessions[useCaseId] as UseCaseRegistry.Entry
                    entry.isActive = false
                    // A pinned entry stays in the registry while marked inactive, and an unpinned
                    // one is dropped.
                    if (!entry.isPinned) sessions.remove(useCaseId)
                }
                session.refreshSessions()
            }
            1 -> {
                val stateHolder = target as CameraStateHolder.Listener
                val camera = argument as CameraDevice
                stateHolder.callback.onDisconnected(camera)
            }
            2 -> {
                val token = target as TaskToken
                val imageProxy = argument as androidx.camera.core.d
                val imageCaptureCallback = token.callback as ImageCaptureCallback
                MainThreadChecker.check()
                // Once the callback is aborted, nothing is delivered and the capture is not marked
                // completed.
                if (!imageCaptureCallback.isAborted) {
                    // The capture future must already be done here, so a final result arriving
                    // before the captured image fails this check.
                    StateChecks.check(
                        "onImageCaptured() must be called before onFinalResult()",
                        imageCaptureCallback.captureFuture.isDone
                    )
                    imageCaptureCallback.markCaptureCompleted()
                    val request = imageCaptureCallback.request
                    // The image is passed on through the request's own executor, not on the
                    // calling thread.
                    request.callbackExecutor().execute(CallbackRunnable(5, request, imageProxy))
                }
            }
            3 -> {
                (target as CaptureTracker).pendingCaptures.remove(argument as ImageCaptureCallback)
            }
            4 -> {
                val adHolder = target as AdHolder
                // The consumer is read from the reference at run time, so whatever it holds when
                // the job runs gets the event.
                val reference = argument as AtomicReference<*>
                (reference.get() as ValueConsumer<AdEvent>).accept(AdEvent(adHolder))
            }
            5 -> {
                (target as CameraOptions).apply {
                    analyzerConfig = argument as AnalyzerConfig
                }
            }
            7 -> {
                AFi1kSDK.d(target as AFi1kSDK, argument as Runnable)
            }
            8 -> {
                // The callback must also be a ProgressCallback; any other callback throws on the
                // cast.
                val callback = target as ApiRequest.Callback
                (callback as ApiRequest.ProgressCallback).notifyProgress()
            }
            9 -> {
                val eventName = argument as String
                val parameters = target as Bundle
                // Logging is skipped while the crash guard marks the helper as crashing, and any
                // throwable from logging goes back to the guard instead of escaping run().
                if (!CrashShield.isCrashing(EventLoggingHelper::class.java)) {
                    try {
                        val context = SdkContext.getApplicationContext()
                        InternalEventLogger(context, null).logEvent(parameters, eventName)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(EventLoggingHelper::class.java, e)
                    }
                }
            }
            10 -> {
                val taskResultProvider = target as TaskResultProvider
                val source = argument as TaskCompletionSource<Any?>
                try {
                    // Only Exception subclasses complete the task with a failure; other throwables
                    // escape run() and leave the task incomplete.
                    source.setResult(taskResultProvider.produceResult())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            11 -> {
                val appStartTrace = target as AppStartTrace
                val builder = argument as ItemLabel.Builder
                appStartTrace.b.c(builder.build() as ItemLabel, AppProcessState.FOREGROUND_BACKGROUND)
            }
            12 -> {
                (target as EventPublisher).publish(argument as ScanEvent)
            }
            13 -> {
                val aphroditeHandler = target as ListHandler
                val list = argument as List<*>
                aphroditeHandler.handle(list)
            }
            else -> {
                val barcode = target as ScanPayload
                val scannerFragment = argument as ScannerFragment

                try {
                    // Malformed JSON, a missing rid, s_id or p_acc, or a rid that is not a number
                    // throws into the catch below, which shows the QR error sheet.
                    val jsonobj = JSONObject(barcode.json)

                    // Check for SERVICE type
                    if (jsonobj.has("type")) {
                        // A payload whose type is anything other than SERVICE is ignored without
                        // an error; for example, with "type":"SERVICE" and "rid":12, the recipient
                        // with id 12 is loaded.
                        if (jsonobj.getString("type") == "SERVICE") {
                            val id: Long = jsonobj.getLong("rid")
                            val viewModel: QrScanViewModel = scannerFragment.viewModel
                            viewModel.loadRecipientByBmId(id)
                        }
                    }
                    // Check for notary service type
                    else if (jsonobj.has("is_notary_service")) {
                        // This is a notary service QR code
                        val sIdObj = jsonobj.get("s_id")
                        // The s_id value is looked up by its string form, so a numeric 7 and the
                        // text "7" find the same entry, and an id with no entry gives an empty
                        // service id.
                        val serviceId = AppConstants.errorCodes[sIdObj.toString()] ?: ""
                        val payerAccount = jsonobj.getString("p_acc")

                        // Create the cheque request from the parsed JSON
                        val paymentRequest = CreateChequeRequest(
                            token = UUID.randomUUID().toString(),
                            recipientId = "4805",
                            payerCardId = null,
                            payerAccount = payerAccount,
                            extraFields = mapOf("SERVICE_ID" to serviceId),
                            currencyNumeric = "860"
                        )

                        // Get the MainActivity's paymentRepository
                        val mainActivity = scannerFragment.requireActivity() as MainActivity
                        // A scanner hosted by an activity other than MainActivity makes this cast
                        // throw, which ends in the error sheet.
                        val paymentRepository = mainActivity.viewModel.dependencies.repositories.paymentRepository()

                        // Load recipient and observe the result
                        paymentRepository.loadById(4805L).observe(mainActivity, ScannerFragment.ChequeObserver(ScannerFragment.ChequeCallback(scannerFragment, paymentRequest)))
                        // The scanner is dismissed right after the observer is attached, and the
                        // cheque callback handles the result later; a payload with neither type
                        // nor is_notary_service leaves the scanner open.
                        scannerFragment.dismiss()
                    }
                } catch (exception: Exception) {
                    // Invalid QR code format
                    try {
                        // The error sheet has no button, and any failure while showing it is
                        // dropped, so run() never throws from this branch.
                        BottomSheetFactory.create(
                            isWithButton = false,
                            title = scannerFragment.getString(R.string.error_qr),
                            desc = scannerFragment.getString(R.string.error_qr_info)
                        ).show(scannerFragment.childFragmentManager, "error_dialog")
                    } catch (e: Exception) {
                        // Failures while showing the error dialog are ignored
                    }
                }
            }
        }
    }
}
