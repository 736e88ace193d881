/*
 * Click handler that opens a PDF viewer dialog for the stored URL on the fragment's child fragment
 * manager, passing the fragment's flow and screen_from arguments, or null when the fragment has no
 * arguments.
 */
package uz.myid.android.sdk

import android.view.View

import kotlin.jvm.functions.Function1

class ChildFragmentOpener(
    @JvmField val url: String,
    @JvmField val fragment: CreditStatusFragment2
) : Lambda(1), Function1<View, Unit> {
    override fun invoke(p1: View) {
        val pdfViewerDialog = PdfViewerDialog.newInstance(url, fragment.arguments?.getString("flow"), fragment.arguments?.getString("screen_from"))
        pdfViewerDialog.showPdfDialog(fragment.childFragmentManager)
    }
}
