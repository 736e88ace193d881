/*
 * Runs one of three deferred actions chosen by type, casting the receiver and three untyped args
 * to what that type needs. Type 0 calls RunnableWith on a FileUploader with options, executor and
 * listener. Type 1 runs an event prediction for an analytics event. Any other type passes a file
 * and two strings to a FileLoader listener. Args that do not match the type fail the cast with
 * ClassCastException.
 */
package uz.myid.android.sdk

import java.io.File
import java.util.Locale
import java.util.concurrent.Executor

import org.json.JSONObject

/**
 * The meaning of receiver and arg1 to arg3 depends on type; callers must pass the matching kinds.
 */
class DispatchRunnable6(
    val receiver: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (receiver as FileUploader).RunnableWith(
                    arg1 as FileUploader.UploadOptions?,
                    arg2 as Executor,
                    arg3 as FileUploader.UploadListener?
                )
            }

            1 -> {
                val jsonEvent = receiver as JSONObject
                val originalEventName = arg1 as String
                val logger = arg2 as AnalyticsLogger2
                val route = arg3 as String

                // Once CrashGuard reports a failure for AnalyticsLogger2, type 1 runs return here
                // without predicting.
                if (CrashGuard.isReported(AnalyticsLogger2::class.java)) return

                try {
                    // Exceptions from prediction are swallowed here; Errors and other Throwables
                    // reach the outer catch and go to CrashGuard.report.
                    try {
                        val appNameLower = AppInfo.getAppName(SdkContext.getApplicationContext())
                            .lowercase(Locale.getDefault())
                        val denseFeatures = FeatureVectors.dense(jsonEvent, appNameLower)
                        val textFeature = FeatureVectors.text(originalEventName, logger.screenName, appNameLower)
                        // Nothing is predicted when no dense features come from the event.
                        if (denseFeatures != null) {
                            val predictions = ModelRunner.predict(
                                ModelRunner.Task.MTML_APP_EVENT_PREDICTION,
                                arrayOf(denseFeatures),
                                arrayOf(textFeature)
                            )
                            if (predictions != null) {
                                // One input row gives one prediction; it is stored for the route
                                // even when it is "other", but only other labels go on to
                                // processPrediction.
                                val predictedEvent = predictions[0]
                                PredictionHistory.add(route, predictedEvent)
                                if (predictedEvent != "other") {
                                    AnalyticsLogger2.processPrediction(predictedEvent, originalEventName, denseFeatures)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // prediction failures are ignored
                    }
                } catch (t: Throwable) {
                    CrashGuard.report(
                        AnalyticsLogger2::class.java,
                        t
                    )
                }
            }

            else -> {
                (receiver as FileLoader.FileLoadListener).onFileLoaded(
                    arg1 as File?,
                    arg2 as String?,
                    arg3 as String?
                )
            }
        }
    }
}
