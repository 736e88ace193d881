/*
 * Loads the cheque PDF for an order through the view model and waits for it. It then writes the
 * PDF to a timestamped file in the app's external files directory and opens a share dialog for
 * that file. A null stream leaves the screen untouched.
 */
package uz.myid.android.sdk

import android.view.View
import java.io.File
import java.io.InputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.fragments.asiapay.cheque.AsiaPayTransactionsChequeArg

internal suspend fun saveChequePdf(
    scope: CoroutineScope,
    fragment: AsiaPayChequeFragment,
    arg: AsiaPayTransactionsChequeArg,
    binding: AsiaPayChequeBinding
) {

    val stream: InputStream? = CoroutineLauncher.async(scope) {
        fragment.mainViewModel.loadMainChequePdf(arg.idOrderAsiaPay)
    }.await()

    if (stream == null) return

    // A detached fragment has no context, so the stream is closed and nothing is saved.
    val ctx = fragment.context ?: run { stream.close(); return }

    binding.contentView.visibility = View.VISIBLE
    binding.actionsView.visibility = View.VISIBLE
    binding.progressView.visibility = View.GONE

    // Millisecond precision keeps repeated saves from sharing a name, and Locale.US keeps the
    // digits ASCII.
    val format: DateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US)

    val pdfName = LogoUrlBuilder.buildFileName("PDF_", format.format(Date()), ".pdf")
    val file = File(ctx.getExternalFilesDir(null), pdfName)

    PanUtils.copyStreamToFile(file, stream)

    ShareFileFragment.newInstance(file.absolutePath)
        .show(fragment.childFragmentManager, "pdf")
}
