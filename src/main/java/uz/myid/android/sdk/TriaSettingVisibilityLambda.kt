package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.BankProductsModel

internal class TriaSettingVisibilityLambda(
    private val host: CardsViewModel3
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        val products = value as ArrayList<*>
        for (product in products) {
            // Sets the flag but never clears it, so once true it stays true across later updates.
            if ((product as BankProductsModel).productType == "TRIA_SETTING") {
                host.isPinChanged = true
            }
        }
        // The TRIA setting shows only when such a product exists and the main view model flag is off
        if (host.mainViewModel.hasClosedCredit || !host.isPinChanged) {
            host.binding.triaSettingView.visibility = 8
        } else {
            host.binding.triaSettingView.visibility = 0
        }
    }
}
