/*
 * Downloads a payment cheque as a PDF, writes it to a timestamped file in the app's external files
 * directory and opens a share dialog for it, with a loading layout shown meanwhile. Errors show as
 * a toast, and the content layout comes back at the end if the view still exists.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel

 fun  ChequeReceiptFragment.saveChequePdf(chequeModel: CreateChequeModel) {

    lifecycleScope.launch {
        // Started before the context check, so the download runs while the loading views are
        // switched on.
        val pdfResponse = lifecycleScope.async {
            mainViewModel.loadPaymentChequePdf(chequeModel.sender.data)
        }

        val context = context ?: return@launch

        binding.loadingLayout
            .visibility = View.VISIBLE
        binding.progressBar
            .visibility = View.VISIBLE
        binding.contentLayout
            .visibility = View.GONE

        try {
            // Locale.US keeps the digits ASCII, and millisecond precision makes repeated saves
            // unlikely to share a name.
            val timeOfFile =
                SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US).format(Date())
            val fileName: String = "PDF_" + timeOfFile + ".pdf"
            val contentStream = pdfResponse.await()
            val pdfFile = File(context.getExternalFilesDir(null), fileName)

            // A null stream writes nothing: the content comes back and no share sheet opens.
            if (contentStream == null) return@launch
            pdfFile.copyStreamToFile(contentStream).checkResult()
            ShareFileFragment
                .counter(pdfFile.absolutePath)
                .show(
                    childFragmentManager,
                    "pdf"
                )
        } catch (e: CancellationException) {
            // Rethrown so that cancellation propagates instead of being shown as a toast.
            throw e
        } catch (e: Exception) {
            Toast.makeText(context, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
        } finally {
            // Binding needs a live view, so if the view was destroyed during the download, the
            // layout is left untouched.
            if (view != null) {
                binding.loadingLayout.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
            }
        }
    }

}
