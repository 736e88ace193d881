/*
 * Waits half a second, smoothly scrolls the fragment's deposits list to the given position, then
 * publishes the deposits held in the Ref.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit

class DepositScrollCoroutine (val fragment: DepositDetailsFragment,val position: Int,val viewModel: DepositDetailsFragment2,val depositsLiveData: Ref<List<TakenDeposit>>) {
    suspend fun run() {
        delay(500)


        fragment.depositsList.smoothScrollToPosition(position)

        // toList publishes a copy, so later changes to the Ref's list do not alter the published
        // value.
        viewModel.getViewModel().isLoading.setValue(depositsLiveData.element.toList())


    }
}
