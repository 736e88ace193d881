/*
 * Runs a native model prediction on text and returns true only when the label it gets back is
 * something other than "none". Any exception is reported to CrashGuard and gives false. While
 * CrashGuard.isReported(this) holds, both methods return early without predicting.
 */
package uz.myid.android.sdk

object IntegrityDetector {

    var loaded = false
    var disabled = false

    fun detectIntegrity(text: String): Boolean {
        if (CrashGuard.isReported(this)) {
            return false
        }
        return try {
            "none" != (predictIntegrityType(text) ?: "none")
        } catch (exception: Throwable) {
            CrashGuard.report(this, exception)
            false
        }
    }

    // Returns null when the prediction could not run.
    private fun predictIntegrityType(text: String): String? {
        if (CrashGuard.isReported(this)) {
            return null
        }
        return try {
            val dense = FloatArray(30) { 0.0f }
            ModelPredictor.predict(
                ModelPredictor.NativeFunction.MTML_INTEGRITY_DETECT,
                arrayOf(dense),
                arrayOf(text)
            )?.get(0) ?: "none"
        } catch (exception: Throwable) {
            CrashGuard.report(this, exception)
            null
        }
    }

}
