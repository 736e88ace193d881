package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import uz.gallenex.retail.ui.main.MainViewModel
import uz.anormobile.retail.R

/**
 * The "transfers" shortcut's screen: a QR code of the client's default card (the first card when
 * none is the default), which a payer scans to transfer to it. The code holds the card's token,
 * the id the bank's transfer calls name a card by.
 */
class QrCardFragment : Fragment() {

    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = 16.dpToPx()
        val size = 240.dpToPx()
        val title = TextView(context).apply { setText(R.string.my_card_qr_title); textSize = 20f; gravity = Gravity.CENTER }
        val pan = TextView(context).apply { gravity = Gravity.CENTER }
        val image = ImageView(context)
        val cards = viewModel.cardsLiveData.value.orEmpty()
        val card = cards.firstOrNull { it.isDefaultCard == true } ?: cards.firstOrNull()
        if (card != null) {
            pan.text = card.maskedPan
            // A QR code can't hold empty contents: a card without a token shows its number only
            if (card.token.isNotEmpty()) image.setImageBitmap(qrBitmap(card.token, size))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
            isClickable = true
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(image, LinearLayout.LayoutParams(size, size))
            addView(pan)
        }
    }

    private fun qrBitmap(text: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
        for (x in 0 until size) for (y in 0 until size) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return bitmap
    }
}
