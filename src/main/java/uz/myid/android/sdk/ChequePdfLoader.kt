/*
 * Fetches a receipt PDF stream from the fragment's main view model, then, if both the stream and a
 * context are present, shows the content, copies the stream into a timestamped file in
 * app-specific external storage and opens a share dialog for that file's path.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.View
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import uz.gallenex.feature.astrasend.flow.api.args.AstraSendReceivingChequeArg

class ChequePdfLoader(
    private val fragment: ReceivingChequeFragment,
    private val chequeArg: AstraSendReceivingChequeArg,
    private val binding: ReceivingChequeBinding
) {
    suspend fun CoroutineScope.loadPdf() {
        val files: InputStream? = async {
            // An id that isn't a number becomes -1L, for example "abc".
            fragment.mainViewModel.loadMainChequePdf(
                chequeArg.id.toLongOrNull() ?: -1L
            )
        }.await()

        val context: Context? = fragment.context
        if (files != null && context != null) {
            binding.contentView.visibility = View.VISIBLE
            binding.actionView.visibility = View.VISIBLE
            binding.loadingView.visibility = View.GONE

            // Millisecond precision keeps file names apart across calls, and Locale.US keeps the
            // digits ASCII.
            val simpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US)
            val myFile = File(
                context.getExternalFilesDir(null),
                "PDF_${simpleDateFormat.format(Date())}.pdf"
            )
            // The file is written before its path goes to the share dialog.
            copyStreamToFile(myFile, files)
            ShareFileFragment
                .newInstance(myFile.absolutePath)
                .show(fragment.childFragmentManager, "pdf")

        } else {
            // Reached when the stream or the context is null, so a stream that came back is still
            // closed.
            files?.close()
        }
    }
}
