package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit

/** The deposit's "more info" screen: the deposit product's info screen (the fuller version). */
typealias DepositInfoFragment2 = DepositInfoFragment

/** The details screen's "top up" row. */
object FillHelper {
    /**
     * [deposit] becomes the deposit being topped up, and the client's cards and wallets that can pay
     * for it are loaded (the view model picks the first as the source). No deposit changes nothing.
     */
    fun onFillDeposit(viewModel: DepositsViewModel, deposit: TakenDeposit?) {
        deposit ?: return
        viewModel.takenDeposit.value = deposit
        viewModel.loadCards()
        viewModel.loadWallets()
    }
}
