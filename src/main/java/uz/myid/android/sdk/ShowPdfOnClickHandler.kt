/*
 * Click handler on the deposit result screen. When the view model holds a form path, it posts a
 * PdfViewOpenedEvent and shows a PdfViewerDialog for that path appended to a fixed base address.
 */
package uz.myid.android.sdk

import android.view.View

class ShowPdfOnClickHandler(val fragment: DepositResultFragment) : Lambda(1), (View) -> Unit {
    override fun invoke(it: View) {
        val e = fragment
        // The check compares the current value, so a null formPath value still passes and is
        // appended as text.
        if (e.viewModel.formPath.value != "") {
            AppContainer.instance().eventBus()
                .post(PdfViewOpenedEvent())
            PdfViewerDialog.newInstance("https://mobile.bank.example/services/dynamicformms" + e.viewModel.formPath.value)
                .show(e.requireActivity().supportFragmentManager, "pdfView")
        }
    }
}
