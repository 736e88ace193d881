/*
 * Starts a coroutine in the supplied scope that asks the fragment's home view model to cancel the
 * form for the stored credit's id; launch returns without waiting for it.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel

class CreditLoadLauncher(
    private val scope: CoroutineScope,
    private val fragment: HomeFragment,
    private val creditModel: SingleCreditModel
) {
    fun launch() {
        scope.launch { fragment.homeViewModel.cancelForm(creditModel.id) }
    }
}
