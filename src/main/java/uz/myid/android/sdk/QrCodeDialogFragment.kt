/*
 * Shows a full-screen dialog with a QR code built from the "data" string argument and a continue
 * button that dismisses the dialog. onCreateView inflates the layout and checks that each required
 * view exists before it builds the binding, naming the first missing view in an error.
 * onViewCreated encodes the text through textToImageEncode, drawing the modules black in light
 * mode and white in night mode on a transparent background. Encoding failures are logged and leave
 * the image empty.
 */
package uz.myid.android.sdk

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import uz.anormobile.retail.R

class QrCodeDialogFragment() : DialogFragment() {
    companion object {
        const val ZERO = 0
    }

    private lateinit var binding: DialogOfdQrBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the dialog's own frame, so the layout's look comes from the theme.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, so the root gets no layout params from a
        // container.
        val root = inflater.inflate(R.layout.dialog_ofd_qr, null, false)
        // id always holds the view being checked, so when a lookup fails the error below names
        // that view. The guidelines and texts are only checked and not kept.
        var id = R.id.guideline1
        if (ViewBindingUtils.findChildViewById<View>(R.id.guideline1, root) != null) {
            id = R.id.guideline2
            if (ViewBindingUtils.findChildViewById<View>(R.id.guideline2, root) != null) {
                id = R.id.guideline3
                if (ViewBindingUtils.findChildViewById<View>(R.id.guideline3, root) != null) {
                    id = R.id.imageViewQr
                    val imageViewQr = ViewBindingUtils.findChildViewById(R.id.imageViewQr, root) as ImageView?
                    if (imageViewQr != null) {
                        id = R.id.rvBtnContinue
                        val rvBtnContinue =
                            ViewBindingUtils.findChildViewById(R.id.rvBtnContinue, root) as RelativeLayout?
                        if (rvBtnContinue != null) {
                            id = R.id.text1
                            if (ViewBindingUtils.findChildViewById<View>(R.id.text1, root) != null) {
                                id = R.id.textContinue
                                if (ViewBindingUtils.findChildViewById<View>(R.id.textContinue, root) != null) {
                                    binding = DialogOfdQrBinding(
                                        root as ConstraintLayout,
                                        imageViewQr,
                                        rvBtnContinue
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // If textContinue is missing, for example, id is still R.id.textContinue here and its
        // resource name is reported.
        val missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no bundle was set, while a missing "data" key only skips
        // the QR image.
        val data = requireArguments().getString("data")
        if (data != null) {
            // bitmap stays null when night mode is undefined or encoding throws, and the finally
            // block then sets a null image.
            var bitmap: Bitmap? = null
            try {
                // QR modules are drawn in the color that contrasts with the current night mode
                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> bitmap = textToImageEncode(data, (0xFF000000).toInt())
                    Configuration.UI_MODE_NIGHT_YES -> bitmap = textToImageEncode(data, (0xFFFFFFFF).toInt())
                }
            } catch (e: Exception) {
                Logger3.composite.logError(e)
            } finally {
                binding.imageViewQr.setImageBitmap(bitmap)
            }
        }

        val rvBtnContinue = binding.rvBtnContinue
        rvBtnContinue.setOnSafeClickListener { dismiss() }

    }
}

/**
 * Encodes the text as a 125 by 125 QR matrix and paints set modules in moduleColor and all other
 * pixels fully transparent. Encoder errors are rethrown as QrEncodeException with the cause kept.
 */
fun textToImageEncode(Value: String, moduleColor: Int): Bitmap {
    val bMatrix: BitMatrix = QRCodeWriter().let { writer ->
        try {
            writer.encode(Value, BarcodeFormat.QR_CODE, 125, 125, HashMap<com.google.zxing.EncodeHintType, Any>())
        } catch (exception: WriterException) {
            throw QrEncodeException("Failed to create QR image from text due to underlying exception", exception)
        }
    }
    val bMatrixWidth = bMatrix.width
    val bMatrixHeight = bMatrix.height
    val bMatrixArray = IntArray(bMatrixWidth * bMatrixHeight)
    for (y in 0 until bMatrixHeight) {
        // Rows are stored one after another, so pixel (x, y) sits at y * width + x: in a 125-wide
        // matrix, (3, 2) is index 253.
        val offset = y * bMatrixWidth
        for (x in 0 until bMatrixWidth) {
            bMatrixArray[offset + x] = if (bMatrix.get(x, y)) moduleColor
            else 0x00000000
        }
    }
    // ARGB_8888 keeps the alpha channel that the transparent pixels need.
    val bitmap = Bitmap.createBitmap(bMatrixWidth, bMatrixHeight, Bitmap.Config.ARGB_8888)
    // The stride equals the width because the array has no padding between rows.
    bitmap.setPixels(bMatrixArray, 0, bMatrixWidth, 0, 0, bMatrixWidth, bMatrixHeight)
    return bitmap
}
