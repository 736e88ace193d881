package uz.myid.android.sdk

import android.content.Intent
import androidx.core.view.drawToBitmap
import kotlinx.coroutines.CoroutineScope
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment

/**
 * The Tinkoff cheque's share work: the cheque as drawn is saved as an image and handed to the
 * system share sheet. A failed save shares nothing.
 */
fun ChequeShareContinuation(fragment: ChequeFragment): suspend CoroutineScope.() -> Unit = {
    try {
        val uri = fragment.binding.root.drawToBitmap().saveScreenshot(fragment.requireContext())
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivity(Intent.createChooser(send, null))
    } catch (e: Exception) {
        Logger3.e(e)
    }
}
