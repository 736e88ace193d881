package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout

// What the QR code dialog (QrCodeDialogFragment) names: ZXing's QR encoder under its names, the
// error that wraps the encoder's, and the dialog's binding.

/** A QR image that could not be made from its text. */
class QrEncodeException(message: String, cause: Throwable) : Exception(message, cause)

/** Logs [throwable] as an error. */
fun Logger.CompositeTree.logError(throwable: Throwable) = logErrorThrowable(throwable)

/** Binding of dialog_ofd_qr: the views that the dialog keeps. */
class DialogOfdQrBinding(
    private val rootView: ConstraintLayout,
    val imageViewQr: ImageView,
    val rvBtnContinue: RelativeLayout,
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): View = rootView
}
