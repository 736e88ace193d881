/*
 * Loads a cheque's PDF in the background, copies the stream into a file in app-specific external
 * storage named with a millisecond timestamp, swaps the loading view for the cheque views and, if
 * the file exists, opens a share dialog.
 */
package uz.myid.android.sdk

import android.view.View
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class ChequePdfSaver2(
    val fragment: ChequeMonitoringFragment,
    val chequeId: Long
) {

    suspend fun save(scope: CoroutineScope) {
        // Loading starts before the context check, so it still runs when the fragment is detached
        // and save returns early.
        val signal = CoroutineLauncher.async(scope) {
            fragment.mainViewModel.loadMainChequePdf(chequeId)
        }
        val context = fragment.context ?: return
        val pdfFile = File(
            context.getExternalFilesDir(null),
            "PDF_${
                SimpleDateFormat(
                    "yyyy_MM_dd_HH_mm_ss_SSS",
                    Locale.US
                ).format(Date())
            }.pdf"
        ).also { file ->
            (signal.await() as InputStream?)?.let { stream ->
                ResultChecks.throwOnFailure(file.copyStreamToFile(stream))
            }
        }
        fragment.binding.chequeActionsView.visibility = View.VISIBLE
        fragment.binding.chequeDetailsView.visibility = View.VISIBLE
        fragment.binding.chequeLoadingView.visibility = View.GONE
        // A null stream writes nothing, so the file does not exist and no dialog is shown.
        if (pdfFile.exists()) {
            ShareFileFragment.newInstance(pdfFile.absolutePath).show(
                fragment.childFragmentManager,
                "pdf"
            )
        }
    }
}
