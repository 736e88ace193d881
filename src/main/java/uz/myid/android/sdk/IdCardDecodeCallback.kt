package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import com.budiyev.android.codescanner.DecodeCallback
import com.google.zxing.Result
import java.io.File
import java.util.Calendar
import uz.gallenex.retail.ui.auth.liveness.sub.IdCardScannerActivity
import uz.gallenex.retail.ui.identification.CardScanContract

/**
 * Reads the ID card's code, which holds the card's three-line machine-readable zone (ICAO 9303 TD1),
 * and returns it to the caller with the card's picture as the scanner shows it (a JPEG file: the
 * caller checks it as the holder's photo). A code that is no such zone starts the scanner again.
 */
class IdCardDecodeCallback(private val activity: IdCardScannerActivity) : DecodeCallback {

    override fun onDecoded(result: Result) {
        val parsed = parse(result.text.orEmpty())
        activity.runOnUiThread {
            val card = parsed?.copy(uri = Uri.fromFile(picture()))
            if (card == null) {
                activity.codeScanner.startPreview()
            } else {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra(CardScanContract.IdCardResult.EXTRA, card))
                activity.finish()
            }
        }
    }

    /** The scanner's view drawn into a JPEG in the cache. */
    private fun picture(): File {
        val view = activity.binding.scannerView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(480), view.height.coerceAtLeast(640), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(activity.cacheDir, "id_card.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    companion object {

        fun parse(text: String): CardScanContract.IdCardResult? {
            val lines = text.lines().map { it.trim() }.filter { it.length == 30 }
            if (lines.size < 2 || !lines[0].startsWith("I")) return null
            val first = lines[0]
            val second = lines[1]
            val document = first.substring(5, 14).trimEnd('<')
            val birth = date(second.substring(0, 6), past = true) ?: return null
            val expiry = date(second.substring(8, 14), past = false) ?: return null
            return CardScanContract.IdCardResult(
                pinfl = first.substring(15, 30).trimEnd('<').ifEmpty { null },
                expireDate = expiry,
                mrz = CardScanContract.IdCardResult.Mrz(document),
                gender = second[7].takeIf { it != '<' }?.toString(),
                series = document.take(2),
                birthDate = birth,
            )
        }

        /** YYMMDD to dd.MM.yyyy; a birth year after this year's is in the last century. */
        private fun date(value: String, past: Boolean): String? {
            if (!value.all { it.isDigit() }) return null
            val yy = value.substring(0, 2).toInt()
            val thisYear = Calendar.getInstance().get(Calendar.YEAR)
            val year = if (past && 2000 + yy > thisYear) 1900 + yy else 2000 + yy
            return "${value.substring(4, 6)}.${value.substring(2, 4)}.$year"
        }
    }
}
