/*
 * Fetches a cheque's PDF as a stream through the fragment's main view model, returning null when
 * none is loaded.
 */
package uz.myid.android.sdk

import java.io.InputStream

suspend fun chequePdfStream(chequeDialogFragment: ChequeDialogFragment, cheque: P2PData2): InputStream? {
    val mainViewModel = chequeDialogFragment.mainViewModel
    return mainViewModel.loadPaymentChequePdf(cheque)
}
