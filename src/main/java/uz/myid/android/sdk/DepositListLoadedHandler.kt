/*
 * Handles a freshly loaded deposit list. The list is always stored in the shared ref. The carousel
 * is set up only once, when the list is non-empty and the RecyclerView has no adapter yet. Setup
 * reuses the presenter's adapter if it has one. Otherwise it builds a new adapter, picks the
 * initial detail visibility, starts a scroll to the current deposit when needed, and stores the
 * new adapter on the presenter.
 */
package uz.myid.android.sdk

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDepositsModel

class DepositListLoadedHandler(
    val depositListRef: MutableRef<List<TakenDeposit>>,
    val depositsScreen: DepositDetailsBinding,
    val presenter: DepositsFragment,
) : (TakenDepositsModel) -> Unit {

    override fun invoke(data: TakenDepositsModel) {
        val deposits = data.depositList
        depositListRef.value = deposits
        // An empty list is still stored in the ref, but no adapter is attached.
        if (deposits.isEmpty()) return

        val rv = depositsScreen.rvDeposits
        // An attached adapter means setup already ran, so later loads only refresh the ref.
        if (rv.adapter != null) return

        val storedDeposits = depositListRef.value
        val currentDeposit = presenter.viewModel.takenDeposit.currentValue()
        // indexOf returns -1 when the current deposit is not in the list. In that case showDetails
        // is false and no scroll is launched. An index of 0 shows the details with no scroll.
        val targetIndex = storedDeposits.indexOf(currentDeposit)

        val carouselAdapter = presenter.adapter ?: DepositCarouselAdapter(depositListRef.value)
        rv.adapter = carouselAdapter

        // This check still sees the presenter's old adapter, because presenter.adapter is only
        // assigned at the end of this block.
        if (presenter.adapter == null) {
            presenter.animateDetailsAlpha(
                showDetails = targetIndex == 0,
                isFullScreenChange = false
            )

            if (targetIndex > 0) {
                presenter.lifecycleScope.launch {
                    depositScrollCoroutine(
                        depositsScreen = depositsScreen,
                        initialIndex = targetIndex,
                        presenter = presenter,
                        depositListRef = depositListRef
                    )
                }
            }
            presenter.adapter = carouselAdapter
        }
    }
}
