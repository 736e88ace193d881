/*
 * Renders a ticket's QR code into a bitmap for the ticket details fragment. map casts the stored
 * details to TicketDetails and encodes qrCode as a square with zero margin, sized from the
 * fragment's resources. It then copies each module into an ARGB pixel array row by row and builds
 * the bitmap from that array. If anything inside the try throws, it returns null.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import uz.gallenex.feature.amirsoy.ticket.details.data.model.TicketDetails
import uz.anormobile.retail.R

class QrCodeBitmapTask(details: TicketDetails, ticketFragment: AmirsoyTicketDetailsFragment) : Mapper<ApiResponse, Any?>() {
    val details: ApiResponse = details
    val fragment: Fragment

    init {
        this.fragment = ticketFragment
    }

    override fun map(): Any? {
        // The cast comes before the try, so details of any other type throw here rather than
        // producing null.
        val ticket = details as TicketDetails
        try {
            // Reading resources from a fragment that is not attached throws, and the catch below
            // turns that into a null result.
            val size = fragment.resources.getDimensionPixelSize(R.dimen.ui_160dp)
            val matrix =
                QRCodeWriter().encode(ticket.qrCode, BarcodeFormat.QR_CODE, size, size, MapUtils.of(Pair(EncodeHintType.MARGIN, 0)))
            val width = matrix.width
            val height = matrix.height
            val pixels = IntArray(width * height)
            var row = 0

            while (true) {
                if (row >= height) {
                    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    bmp.setPixels(pixels, 0, width, 0, 0, width, height)
                    return bmp
                }

                // Pixels are stored row by row, so module (column, row) lands at index row * width
                // + column. With a width of 200, column 3 of row 2 goes to index 403.
                val offset = row * width
                var column = 0

                while (true) {
                    if (column >= width) {
                        ++row
                        break
                    }

                    // Set modules become opaque black, the rest white.
                    pixels[offset + column] = if (matrix.get(column, row)) -16777216 else -1
                    ++column
                }
            }
        } catch (error: Throwable) {
            return null
        }
    }
}
