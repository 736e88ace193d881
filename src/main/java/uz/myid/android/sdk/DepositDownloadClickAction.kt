/*
 * Handles the download tap on the deposit info screen. It records one tracker event and two
 * Firebase events, then opens a PDF viewer dialog for the current deposit type's document.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View

class DepositDownloadClickAction(private val fragment: Hilt_DepositInfoFragment) :  Function1<View, Unit> {
    override fun invoke(view: View) {
        Analytics.globally().getTracker().track(DepositDetailsEvent())
        fragment.userInfoViewModel.getFirebaseAnalytics().logEvent(Bundle().apply {
            putString("deposit_click_download_open_application_in_information", "1")
        }, "deposit_click_download_open_application_in_information")
        fragment.userInfoViewModel.getFirebaseAnalytics().logEvent(Bundle().apply {
            putString("deposit_download_open_application_in_information", "1")
        }, "deposit_download_open_application_in_information")
        // Throws the same exception a lateinit access would if the fragment's main view model is
        // not set yet.
        val mainViewModel = fragment.mainViewModel
            ?: throw UninitializedPropertyAccessException("lateinit property mainViewModel has not been initialized")
        val depositType = mainViewModel.getDepositType()
        // A blank deposit type skips the dialog, but the analytics events have already been sent.
        if (!depositType.isBlank()) {
            // The deposit type is appended directly to a fixed base address to form the document
            // address.
            PdfViewerDialog.Companion.newInstance(
                url = "https://mobile24.bank.example/services/depositms" + depositType,
            ).show(fragment.requireActivity().getSupportFragmentManager(), "pdfView")
        }
    }
}
