/*
 * Deletes a deposit by id through the view model's repository database, doing nothing when the id
 * is empty.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.DepositsViewModel

class DeleteDepositContinuation (private val depositId : String, private val viewModel: DepositsViewModel)  {

    suspend operator fun invoke() {
        if (depositId!=""){
            viewModel.repository.database.depositDao().deleteById(depositId)
        }
    }
}
