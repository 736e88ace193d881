/*
 * Opens the entry's download PDF URL in a PdfViewerDialog, shown on the fragment's child fragment
 * manager under the tag pdf.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovApplicationHistory

class MyGovPdfOpener(
    val fragment: MyGovHistoryFragment
) : (MyGovApplicationHistory) -> Unit {

    override fun invoke(history: MyGovApplicationHistory) {
        PdfViewerDialog.newInstance(history.downloadPdfUrl).show(fragment.childFragmentManager, "pdf")
    }
}
