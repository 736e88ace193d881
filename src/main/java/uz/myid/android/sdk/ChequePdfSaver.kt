/*
 * Fetches an order's cheque PDF through the fragment's main view model, shows the cheque content
 * and actions in place of the loading view, and copies the stream into a timestamped file in the
 * app-specific external files directory. It then opens a share dialog for that file. save must be
 * called from a coroutine, and it returns without changes when no stream is loaded.
 */
package uz.myid.android.sdk

import android.view.View
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import uz.gallenex.retail.ui.main.fragments.asiapay.cheque.AsiaPayTransactionsChequeArg

internal class ChequePdfSaver(
    private val scope: CoroutineScope,
    private val fragment: AsiaPayHistoryCheque,
    private val chequeArg: AsiaPayTransactionsChequeArg,
    private val binding: AsiaPayHistoryChequeBinding,
) {
    class ChequeStreamLoader(
        private val fragment: AsiaPayHistoryCheque,
        private val chequeArg: AsiaPayTransactionsChequeArg,
    ) {
        suspend fun load(): InputStream? =
            fragment.mainViewModel
                .loadMainChequePdf(chequeArg.idOrderAsiaPay)
    }

    suspend fun save() {
        // The load runs in scope and is awaited at once, so save suspends until it ends; a null
        // stream returns before any view changes.
        val stream =
            scope
                .async {
                    ChequeStreamLoader(
                        fragment,
                        chequeArg,
                    ).load()
                }.await() ?: return
        // A fragment detached during the load has no context, so the stream is closed and
        // nothing is shown or written.
        val context = fragment.context ?: run { stream.close(); return }
        binding.contentView.visibility = View.VISIBLE
        binding.actionsView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
        // The file name holds the time down to milliseconds, so saves made in different
        // milliseconds get different files.
        val file =
            File(
                context.getExternalFilesDir(null),
                "PDF_${SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US).format(Date())}.pdf",
            )
        file.copyStreamToFile(stream)
        // The share dialog receives the absolute path and is attached to the fragment's child
        // fragment manager under the tag pdf.
        ShareFileFragment.newInstance(file.absolutePath).show(fragment.childFragmentManager, "pdf")
    }
}
