/*
 * Click handler that opens a PdfViewerDialog in the fragment's child fragment manager. It reads
 * flow and screenFrom from the fragment at click time.
 */
package uz.myid.android.sdk

import android.view.View
import kotlin.jvm.functions.Function1

class OpenChildSheetAction(
    private val sheetTitle: String?,
    private val fragment: CreditStatusFragment2,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        PdfViewerDialog.newInstance(
            title = sheetTitle,
            fileName = fragment.flow,
            screenFrom = fragment.screenFrom
        ).showPdfDialog(fragment.childFragmentManager)
    }
}
