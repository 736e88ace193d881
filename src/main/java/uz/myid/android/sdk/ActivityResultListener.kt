/*
 * One class implements three unrelated callbacks, and each method casts resultHolder to the one
 * owner type it serves: an NFC reader activity, a liveness activity or a camera zoom handler. An
 * instance therefore answers only the callback that matches its holder. Invoking any other
 * callback throws ClassCastException from the cast.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoFragment
import uz.gallenex.retail.utils.nfc.NFCReaderActivity
import uz.gallenex.retail.utils.view.VerticalDragLinearLayout
import uz.myid.android.sdk.presentation.documentScanner.DocumentScannerScreen

// Shared callback for the NFC card reader, the liveness photo result and the document scanner zoom;
// the holder is the object that owns the callback in each case.
class ActivityResultListener(
    @JvmField val resultHolder: Any?
) : DragListener, VerticalDragLinearLayout.ResultListener, ZoomSuggestionOptions.ZoomCallback {

    override fun onStateChanged(p: ReadState?, vararg args: Any?) {
        val activity = resultHolder as NFCReaderActivity
        if (p != ReadState.IDLE && p == ReadState.FINISHED) {
            // The read result arrives as the first vararg. With no args it is null and the
            // callback does nothing.
            val result = if (args.isNotEmpty()) args[0] as ReadResult? else null
            if (result != null) {
                // Only a read without an exception entry that produced records is returned
                if (result.errors.get(ResultType.EXCEPTION.ordinal) == null && result.records.size != 0) {
                    val cardNumber = result.card().cardNumber
                    val cardExpiredDate = result.card().cardExpiredDate
                    val payCardBaseInfo = Intent()
                    payCardBaseInfo.putExtra("card", cardNumber.toString())
                    payCardBaseInfo.putExtra("expiry", cardExpiredDate.toString())
                    // -1 is Activity.RESULT_OK, so the caller receives the card number and expiry
                    // as strings under the extras "card" and "expiry", and finish() then returns
                    // to it.
                    activity.setResult(-1, payCardBaseInfo)
                    activity.finish()
                }
            }
        }
    }

    override fun onResult(resultBundle: Bundle, key: String) {
        val activity = resultHolder as LivenessActivity
        // Only whether a TryAgainEvent is stored under this key matters, and its content is never
        // read. If the event is present, the activity's back handling runs.
        val event = BundleHelper.getParcelable(
            resultBundle,
            "check_photo_fragment_result_key_event",
            CheckPhotoFragment.TryAgainEvent::class.java
        ) as CheckPhotoFragment.TryAgainEvent?
        if (event != null) {
            activity.handleBackPressed()
        }
    }

    override fun setZoom(relativeZoom: Float): Boolean {
        val zoomHandler = resultHolder as CameraZoomHandler
        val controller: CameraControllerBase =
            (zoomHandler.screen as DocumentScannerScreen).cameraController.value as ScannerCameraController
        // The camera controls are touched only after the main-thread check.
        MainThreadCheck.verify()
        val camera = controller.camera
        camera?.controls()?.setZoomRatio(relativeZoom)
        // True is returned even when no camera is bound and no zoom was applied.
        return true
    }
}
