/*
 * Loads a cheque PDF stream for the sender amount, shows the content view, writes the stream to a
 * timestamped file in the app's external files directory and opens a share dialog for it. It
 * returns early without touching the UI when the stream is null or the fragment has no context,
 * and closes the stream in the latter case.
 */
package uz.myid.android.sdk

import android.view.View
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import uz.gallenex.feature.hermes.flow.api.args.HermesSendingChequeArg

internal class SaveChequePdfContinuation(
    private val fragment: HermesSendingCheque,
    private val arg: HermesSendingChequeArg,
    private val binding: ChequeBinding4
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val the = scope.async { fragment.mainViewModel.loadMainChequePdf(arg.senderAmount) }.await()
            ?: return
        val context = fragment.context ?: run {
            the.close()
            return
        }
        binding.progressView.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        // Locale.US keeps the digits in the file name ASCII.
        val sdf: DateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US)
        val file = File(context.getExternalFilesDir(null), buildString {
            append("PDF_")
            append(sdf.format(Date()))
            append(".pdf")
        })
        PanUtils.copyStreamToFile(file, the)
        val dialog = ShareFileFragment.newInstance(file.absolutePath)
        dialog.show(fragment.childFragmentManager, "pdf")
    }
}
