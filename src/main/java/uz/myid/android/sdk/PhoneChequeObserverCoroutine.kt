package uz.myid.android.sdk

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.ui.dialog.bottomsheet.FixalChequeSheet
import uz.gallenex.retail.ui.main.model.ChequeOFDResponse

internal class PhoneChequeObserverCoroutine(
    private val fragment: PhoneChequeDialog
) {

    suspend fun run() {
        val flow = fragment.mainViewModel.chequeOfdFlow
        flow.collect(ChequeOfdCollector(fragment))
    }

    private class ChequeOfdCollector(
        private val fragment: PhoneChequeDialog
    ) : FlowCollector<ChequeOFDResponse> {

        override suspend fun emit(value: ChequeOFDResponse) {
            fragment.binding.fiscalLoading.visibility = View.GONE
            fragment.binding.imgFiscal.visibility = View.VISIBLE
            // A null URL leaves only the visibility change.
            value.qrCodeUrl?.let { qrCodeUrl ->
                FixalChequeSheet(fragment.requireContext())
                    .showUrl(qrCodeUrl)
            }
        }
    }
}
