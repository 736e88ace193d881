/*
 * Passes an amount to the owner fragment's view model as UpdateAmount.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferAction

class ModifyBalanceListener(private val owner: TransferCardToCardFragment) : Function1<Double, Unit> {
    override fun invoke(it: Double) {
        // Zero, negative and NaN amounts are all sent as 0.0, for example -5.0 becomes 0.0.
        if (it > 0){
            owner.viewModel.handleEvent(TransferAction.UpdateAmount(it))
        }else{
            owner.viewModel.handleEvent(TransferAction.UpdateAmount(0.0))
        }
    }

}
