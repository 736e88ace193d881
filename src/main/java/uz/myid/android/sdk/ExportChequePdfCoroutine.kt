/*
 * Starts loading the cheque PDF concurrently and shows the loading overlay. It then copies the
 * stream into a timestamped file in the app's external files directory and opens a share dialog
 * for that file.
 */
package uz.myid.android.sdk

import android.view.View
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.exportChequePdf(
    chequeDialogFragment: ChequeDialogFragment,
    cheque: P2PData2
) {
    val asyncParsed =
        CoroutineLauncher.async(this) {
            chequePdfStream(
                chequeDialogFragment, cheque
            )
        }
    // When the fragment has no context it returns here, before any loading state is shown, while
    // the async load keeps running.
    val context = chequeDialogFragment.context ?: return
    val binding = chequeDialogFragment.binding

    binding.loadingLayout.visibility = View.VISIBLE
    binding.progressView.visibility = View.VISIBLE
    binding.contentLayout.visibility = View.GONE

    // Millisecond precision keeps repeated exports from sharing a file name.
    val timeStamp = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US).format(Date())
    val file = File(context.getExternalFilesDir(null), LogoUrlBuilder.concat("PDF_",timeStamp,".pdf"))
    val stream = asyncParsed.await()
    // A null stream only restores the content view; no file is written or shared.
    if (stream == null) {
        binding.loadingLayout.visibility = View.GONE
        binding.progressView.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        return
    }
    StateFactory.consume(PanUtils.copyStreamToFile(file, stream))
    ShareFileFragment.newInstance(file.absolutePath).show(chequeDialogFragment.childFragmentManager, "pdf")
    // The content view is restored after the share dialog is shown.
    binding.loadingLayout.visibility = View.GONE
    binding.progressView.visibility = View.GONE
    binding.contentLayout.visibility = View.VISIBLE
}
