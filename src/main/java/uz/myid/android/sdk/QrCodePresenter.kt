/*
 * Draws each new non-null code from QrCodeModel values as a black-and-white QR bitmap in
 * imgQrCode, skipping repeats; encoding or bitmap failures are swallowed and leave the shown
 * image.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import uz.anormobile.retail.R

class QrCodePresenter(
    val fragment: VoucherDetailsFragment,
    val binding: QrCodeBinding
): ValueListener<Any> {
    /**
     * Set on every value, so "A", null, "A" encodes twice, while a failed encode is never retried
     * for the same code.
     */
    var lastCode: String? = null

    override fun accept(model: Any) {
        // Throws ClassCastException for any model that is not a QrCodeModel.
        val currentCode = (model as QrCodeModel).code
        val previousCode = lastCode
        lastCode = currentCode

        if ((previousCode == null || currentCode != previousCode) && currentCode != null) {
            val bitmap = runCatching {
                val dimension = fragment.resources.getDimensionPixelSize(R.dimen.ui_160dp)
                // Size comes from ui_160dp, and the zero margin hint drops the quiet-zone border.
                val matrix = QRCodeWriter().encode(currentCode, BarcodeFormat.QR_CODE, dimension, dimension, MapUtils.of(
                    EncodeHintType.MARGIN to 0
                ))
                val pixels = IntArray(matrix.width * matrix.height)
                for (row in 0 until matrix.height) {
                    for (col in 0 until matrix.width) {
                        // Pixels are row-major: with width 160, column 3 of row 2 lands at index
                        // 323.
                        pixels[row * matrix.width + col] = if (matrix[col, row]) BLACK else WHITE
                    }
                }

                Bitmap
                    .createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
                    .also { it.setPixels(pixels, 0, matrix.width, 0,0,  matrix.width, matrix.height) }
            }.getOrNull()

            if (bitmap != null) {
                binding.imgQrCode.setImageBitmap(bitmap)
            }
        }
    }
}
